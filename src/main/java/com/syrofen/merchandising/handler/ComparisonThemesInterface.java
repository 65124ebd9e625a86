/*
 * Declares the single call a comparison theme implements to build its screen.
 */
package com.syrofen.merchandising.handler;

interface ComparisonThemesInterface {
    void loadComparisonThemes();
}
