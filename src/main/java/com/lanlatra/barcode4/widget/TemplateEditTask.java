package com.lanlatra.barcode4.widget;

/**
 * One edit of a template element. BaseControlView.runWithTemplateEdit runs it between a JSON
 * snapshot taken before and one taken after, and the page keeps both as an undo record.
 */
public interface TemplateEditTask {
    void run();
}
