package com.pelnenia.taizhoutrip.events;

/**
 * 在主页面发起的JS请求界面, JS返回时通知Main切回首页, 并使Tab在首页
 */

public class EventJSBackToIndex {
}
