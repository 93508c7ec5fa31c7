package com.evmenex.kawaiiframes.imagepicker.model;

/**
 * An album (name of the folder, its cover photo and the folder) or a photo (file name and file).
 */
public class ImageModel {
    private int id;
    private String name;
    private String pathFile;
    private String pathFolder;

    public ImageModel(String name, String pathFile, String pathFolder) {
        this.name = name;
        this.pathFile = pathFile;
        this.pathFolder = pathFolder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPathFile() {
        return pathFile;
    }

    public String getPathFolder() {
        return pathFolder;
    }
}
