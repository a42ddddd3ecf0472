/*
 * Declares two callbacks: a no-argument refresh and showing a given text string.
 */
package chatcell;

public interface ChatCellListener {
    /**
     * 刷新
     */
    void refresh();

    /**
     * 显示文本消息
     */
    void showText(String str);
}
