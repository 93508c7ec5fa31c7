package com.evmenex.kawaiiframes.imagepicker.model;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class ImageModel {
    String name, pathFile, pathFolder;
    int id;
    public ImageModel(String name, String pathFile, String pathFolder) { this.name = name; this.pathFile = pathFile; this.pathFolder = pathFolder; }
    public void setId(int id) { this.id = id; }
    public String getPathFile() { return pathFile; }
    public String getPathFolder() { return pathFolder; }
}
