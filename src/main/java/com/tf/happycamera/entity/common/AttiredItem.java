/*
 * Describes one item record: an id and type, several image, preview and video URLs, text fields,
 * and flags for collection, like and ad loading, each with a getter and setter. Equality rests on
 * the id alone, so two instances of the same class with the same id count as equal whatever else
 * they hold. getVideoUrl is the only accessor that changes state on read: it replaces a null URL
 * with an empty string in the field.
 */
package com.tf.happycamera.entity.common;

public class AttiredItem {
    public long id;
    public String previewVideoUrl;
    public int attiredType;
    public boolean isCollection;//是否有收藏
    public String videoUrl,collectionCoverPhoto,collectionPhoto,collectionName;
    public String url,templateId;
    public boolean isLoadAdFlag;
    /**
     * The only private field, and boxed, so it can be null; assigning a null result of
     * getCategoryId to a long throws NullPointerException on unboxing.
     */
    private Long categoryId;
    /**
     * An int kept apart from the boolean isCollection; no accessor updates one from the other, so
     * they can disagree.
     */
    public int collect;
    public String onePersionFUrl,twoPersionFUrl,tip;
    public String title;

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    /**
     * Declared after its accessors, which Java allows; the setter is named setLike, so JavaBean
     * tools see the property as "like", not "isLike".
     */
    public boolean isLike;

    public String level1Image;
    public String level2Image;
    public String level3Image;
    public String getLevel1Image() {
        return level1Image;
    }

    public void setLevel1Image(String level1Image) {
        this.level1Image = level1Image;
    }

    public String getLevel2Image() {
        return level2Image;
    }

    public void setLevel2Image(String level2Image) {
        this.level2Image = level2Image;
    }

    public String getLevel3Image() {
        return level3Image;
    }

    public void setLevel3Image(String level3Image) {
        this.level3Image = level3Image;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String previewUrl;

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    /**
     * Stores an empty string into videoUrl when it is null. After any call, later reads of the
     * public field and toString see an empty value instead of null.
     */
    public String getVideoUrl() {
        if (videoUrl == null){
            videoUrl = "";
        }
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCollectionCoverPhoto() {
        return collectionCoverPhoto;
    }

    public void setCollectionCoverPhoto(String collectionCoverPhoto) {
        this.collectionCoverPhoto = collectionCoverPhoto;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPreviewVideoUrl() {
        return previewVideoUrl;
    }

    public void setPreviewVideoUrl(String previewVideoUrl) {
        this.previewVideoUrl = previewVideoUrl;
    }

    public String getCollectionPhoto() {
        return collectionPhoto;
    }

    public void setCollectionPhoto(String collectionPhoto) {
        this.collectionPhoto = collectionPhoto;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLoadAdFlag() {
        return isLoadAdFlag;
    }

    public void setLoadAdFlag(boolean loadAdFlag) {
        isLoadAdFlag = loadAdFlag;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getOnePersionFUrl() {
        return onePersionFUrl;
    }

    public void setOnePersionFUrl(String onePersionFUrl) {
        this.onePersionFUrl = onePersionFUrl;
    }

    public String getTwoPersionFUrl() {
        return twoPersionFUrl;
    }

    public void setTwoPersionFUrl(String twoPersionFUrl) {
        this.twoPersionFUrl = twoPersionFUrl;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String  getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAttiredType() {
        return attiredType;
    }

    public void setAttiredType(int attiredType) {
        this.attiredType = attiredType;
    }

    /**
     * Returns true only for a non-null object of exactly the same runtime class with an equal id.
     * Because getClass is compared rather than using instanceof, a subclass instance never equals
     * a base instance. Example: two AttiredItem objects with id 42 but different titles and URLs
     * are equal, while ids 42 and 43 are not. The class check must come before the cast, or other
     * types would throw ClassCastException.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }
        if(getClass() != obj.getClass()){
            return false;
        }
        AttiredItem answerInfo = (AttiredItem) obj;
        return getId() == answerInfo.getId();
    }

    /**
     * Reads the raw fields, so a null videoUrl prints as null until getVideoUrl has been called
     * once. categoryId prints as null when unset.
     */
    @Override
    public String toString() {
        return "AttiredItem{" +
                "id=" + id +
                ", previewVideoUrl='" + previewVideoUrl + '\'' +
                ", attiredType=" + attiredType +
                ", isCollection=" + isCollection +
                ", videoUrl='" + videoUrl + '\'' +
                ", collectionCoverPhoto='" + collectionCoverPhoto + '\'' +
                ", collectionPhoto='" + collectionPhoto + '\'' +
                ", collectionName='" + collectionName + '\'' +
                ", url='" + url + '\'' +
                ", templateId='" + templateId + '\'' +
                ", isLoadAdFlag=" + isLoadAdFlag +
                ", categoryId=" + categoryId +
                ", collect=" + collect +
                ", onePersionFUrl='" + onePersionFUrl + '\'' +
                ", twoPersionFUrl='" + twoPersionFUrl + '\'' +
                ", tip='" + tip + '\'' +
                ", title='" + title + '\'' +
                ", isLike=" + isLike +
                ", level1Image='" + level1Image + '\'' +
                ", level2Image='" + level2Image + '\'' +
                ", level3Image='" + level3Image + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                '}';
    }
}
