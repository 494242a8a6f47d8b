// Stand-in for ShareSDK's WXAppExtendObject (app data carried in a WeChat message).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
}
