package com.belvabex.common.entity;

import java.util.List;

/**
 * The pictures chosen for an H5 page (Uama_chooseImage answer).
 */
public class UploadPicture {
    private List<String> tempFilePaths;

    public void setTempFilePaths(List<String> tempFilePaths) {
        this.tempFilePaths = tempFilePaths;
    }
}
