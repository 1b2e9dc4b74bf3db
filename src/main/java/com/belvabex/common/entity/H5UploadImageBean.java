package com.belvabex.common.entity;

import java.util.List;

/**
 * What an H5 page asks to upload (Uama_uploadImage): the chosen files, where to, and the folder.
 */
public class H5UploadImageBean {
    private List<String> imageFilePaths;
    private String uploadUrl;
    private String type;

    public List<String> getImageFilePaths() {
        return imageFilePaths;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getType() {
        return type;
    }
}
