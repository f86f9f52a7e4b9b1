/*
 * Stateless; PrintConfigDialog posts one on the default EventBus after the copy count passes
 * validation.
 */
package com.lanlatra.barcode4.event;

/**
 * 处理模板打印--开始事件
 */

public class PrintStartEvent {
    public PrintStartEvent(){};
}
