package com.pelnenia.taizhoutrip.events;

/**
 * 用户登录
 */

public class EventUserLogin {
}
