package com.pelnenia.taizhoutrip.events;

/**
 * 通知main切换到钱包tab
 */

public class EventMainTabWallet {
}
