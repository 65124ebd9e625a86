/*
 * One method, so a page theme needs just a single reference to tell its host.
 */
package com.syrofen.megosegment.pagebuilder;

/**
 * Told by a page theme when its form is done, so the host can go back to its first view.
 */
public interface PagebuilderCallBack {

    void showinitialPageView();
}
