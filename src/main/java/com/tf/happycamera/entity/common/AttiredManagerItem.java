/*
 * Carries the data for one template item, with public fields that callers may read or write
 * directly as well as through the matching getters and setters. Most accessors just pass a field
 * through; getSurfaceVideoHolder lazily builds and caches a SimpleVideoPlayer, and getVideoUrl
 * turns a null URL into a stored empty string. Two items count as equal when they are of exactly
 * this class and share the same long id, whatever their other fields hold.
 */
package com.tf.happycamera.entity.common;

import app.intro.SimpleVideoPlayer;

public class AttiredManagerItem {
    /**
     * The only field that equals compares; templateId and categoryId play no part in equality.
     */
    public long id;//模板id

    public String url;
    public String title;// 标题
    public String tip;

    public String level1Image;// 最大的人

    public String level2Image;// 中等的人
    public String level3Image;// 小的人

    public String previewUrl;// 预览图

    public String previewVideoUrl;//预览渲染后的视频

    public int collect;// 点赞数
    public boolean isCollection;// 是否已经点赞
    /**
     * Starts at -1 instead of Java's default 0 for int fields, so an item whose tag was never set
     * differs from one set to position 0.
     */
    public int tagPosition = -1;//特定标签，长按预览图的二级弹框。
    /**
     * Not given an initial value, so it reads 0 until setAttiredType or a direct write changes it.
     */
    public int attiredType; //AttiredType.NORMAL:普通，AttiredType.ONE_TWO:多人，AttiredType.VIDEO:视频，AttiredType.TEXT:文字，
    public String videoUrl;//视频模板Url

    public AttiredManagerItem() {
        super();
    }

    public int getTagPosition() {
        return tagPosition;
    }

    public void setTagPosition(int tagPosition) {
        this.tagPosition = tagPosition;
    }

    public SimpleVideoPlayer surfaceVideoHolder;//SurfaceHolder实现视频播放，

    /**
     * Creates the player on the first call and stores it, so later calls return the same instance
     * until setSurfaceVideoHolder replaces it. Passing null to that setter makes the next call
     * create a new one.
     */
    public SimpleVideoPlayer getSurfaceVideoHolder() {
        if (surfaceVideoHolder != null) {
            return surfaceVideoHolder;
        }
        surfaceVideoHolder = new SimpleVideoPlayer();
        return surfaceVideoHolder;
    }


    public void setSurfaceVideoHolder(SimpleVideoPlayer surfaceVideoHolder) {
        this.surfaceVideoHolder = surfaceVideoHolder;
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

    public boolean isLoadAdFlag;//专门判断此时的广告有无加载过。

    public String templateId;//模板id

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }


    /**
     * A boxed Long and private, so it stays null until setCategoryId runs; assigning
     * getCategoryId() to a primitive long before then throws NullPointerException on unboxing.
     */
    private Long categoryId;//模板类别id

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }


    public String onePersionFUrl;//单人模板
    public String twoPersionFUrl;//双人模板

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


    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean isLike;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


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


    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }


    /**
     * Writes an empty string back into videoUrl when it is null, so after the first call the field
     * itself is non-null, unlike getters such as ConversionInfo.getArcDes that only return a
     * substitute.
     */
    public String getVideoUrl() {
        if (videoUrl == null) {
            videoUrl = "";
        }
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }


    public String collectionCoverPhoto;//收藏照片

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


    public int getAttiredType() {
        return attiredType;
    }

    public void setAttiredType(int attiredType) {
        this.attiredType = attiredType;
    }

    /**
     * Checks for null, then for the exact runtime class, so a subclass instance never equals a
     * base instance; then it compares id alone. For example, two items with id 42 but different
     * titles and URLs are equal, while ids 42 and 43 are not.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this.getClass() != obj.getClass()) {
            return false;
        }
        AttiredManagerItem answerInfo = (AttiredManagerItem) obj;
        if (getId() != answerInfo.getId()) {
            return false;
        }
        return true;
    }
}
