/*
 * Holds one image's ID, file and thumbnail paths, modified and taken timestamps, and a selection
 * flag as a Serializable bean whose values are filled in through setters after construction.
 */
package com.norledor.app.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /**
     * Fixed serialization version: changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    private long imgModified;
    private String imageId;
    private String imagePath;
    private String thumbnailPath;
    private long imgDateTaken;
    private boolean isSelected;

    public ImageItem() {
        // Starts unselected, the same as the boolean default. The other fields stay null or 0
        // until their setters run.
        isSelected = false;
    }

    public void setImgModified(long imgModified) {
        this.imgModified = imgModified;
    }

    public long getImgModified() {
        return imgModified;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setImgDateTaken(long imgDateTaken) {
        this.imgDateTaken = imgDateTaken;
    }

    public long getImgDateTaken() {
        return imgDateTaken;
    }

}
