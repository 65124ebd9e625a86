/*
 * Plain holder for one gallery entry: folder name, first image URL, file count and file URL, all
 * stored as strings. The setters do no checking, so any field can be null.
 */
package com.syrofen.messagecenter;

public class GalleryRoot {
  String  Firstimageurl;
  String  foldername;
  String  Filecount;
  String fileurl;

 public String getFirstimageurl() {
  return Firstimageurl;
 }

 public String getFoldername() {
  return foldername;
 }

 public void setFirstimageurl(String firstimageurl) {
  Firstimageurl = firstimageurl;
 }

 public void setFoldername(String foldername) {
  this.foldername = foldername;
 }

 public void setFilecount(String filecount) {
  Filecount = filecount;
 }

 public String getFilecount() {
  return Filecount;
 }

 public void setFileurl(String fileurl) {
  this.fileurl =fileurl;
 }
 public String getFileurl() {
  return fileurl;
 }
}
