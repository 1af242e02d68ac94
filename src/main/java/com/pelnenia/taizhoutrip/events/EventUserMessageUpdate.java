package com.pelnenia.taizhoutrip.events;

/**
 * 用户信息更新
 */

public class EventUserMessageUpdate {
}
