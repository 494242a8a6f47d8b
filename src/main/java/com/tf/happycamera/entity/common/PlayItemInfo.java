/*
 * Holds one cartoon choice: display strings, an int id, a requestKey, an algo type string and two
 * booleans for selection and locking, each with a plain getter and setter.
 */
package com.tf.happycamera.entity.common;

public class PlayItemInfo {
    public String cartoonName;//卡通名字
    public String cartoonAvatar;//卡通头像
    public String cartoonPersonDef;//卡通人物定义，比如：年轻会计人
    public String cartoonTaskDef;//卡通任务定义，比如：年轻会计人你要开心。多进行财务分享
    /**
     * A plain int with no equals override, so two instances with the same id are still unequal
     * objects.
     */
    public int id;//卡通id
    /**
     * isSelected and isLcckFlag both default to false. Nothing in the class keeps selection unique
     * across items, so callers that need a single selected item must clear the others.
     */
    public boolean isSelected;
    /**
     * Stays null until setRequestKey runs; the class does no validation on it.
     */
    public String requestKey;//请求的key，拿着去上传图片。
    public boolean isLcckFlag;//锁住非会员。
    public String cartoonAlgoType;

    public String getCartoonAlgoType() {
        return cartoonAlgoType;
    }

    public void setCartoonAlgoType(String cartoonAlgoType) {
        this.cartoonAlgoType = cartoonAlgoType;
    }

    public boolean isLcckFlag() {
        return isLcckFlag;
    }

    public void setLcckFlag(boolean lcckFlag) {
        isLcckFlag = lcckFlag;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCartoonName() {
        return cartoonName;
    }

    public void setCartoonName(String cartoonName) {
        this.cartoonName = cartoonName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    public String getCartoonAvatar() {
        return cartoonAvatar;
    }

    public void setCartoonAvatar(String cartoonAvatar) {
        this.cartoonAvatar = cartoonAvatar;
    }

    public String getCartoonPersonDef() {
        return cartoonPersonDef;
    }

    public void setCartoonPersonDef(String cartoonPersonDef) {
        this.cartoonPersonDef = cartoonPersonDef;
    }

    public String getCartoonTaskDef() {
        return cartoonTaskDef;
    }

    public void setCartoonTaskDef(String cartoonTaskDef) {
        this.cartoonTaskDef = cartoonTaskDef;
    }

}
