package com.pelnenia.taizhoutrip.events;

/**
 * 退出
 */

public class EventUserQuit {
}
