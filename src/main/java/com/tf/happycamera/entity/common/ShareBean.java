/*
 * Carries the values for one share action as public fields: texts, icon URLs, a local image path,
 * two bitmaps, a link and an int type.
 */
package com.tf.happycamera.entity.common;

import android.graphics.Bitmap;

/**
 * 分享bean
 * @ClassName:ShareBean
 */
public class ShareBean {

	public String shareTitle;

	public String shareDescription;

	public String shareLogoIcoUrl;

	public String shareIcoUrl;

	public String imgLocalPath;

	public Bitmap imgPath;

	public Bitmap bitmap;


	public String shareUrl;

	public int shareType;

	public class UMShare {
	}
}
