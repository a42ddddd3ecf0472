/*
 * Holds one search hit: the object found, which field matched, and the keyword and text the
 * adapter highlights.
 */
package app.search.ui;

import com.yy.imui.message.bean.LDialog;

import app.contact.ContactDetail;

/**
 * 搜索结果
 */
public final  class SearchResult {
    // 会话主题
    public static final byte TYPE_DIALOG_TITLE = 1;
    //用户姓名
    public static final byte TYPE_MEMBER_NAME = 2;
    // 通信录备注名
    public static final byte TYPE_REMARK = 3;
    // 群成员
    public static final byte TYPE_GROUP_MEMBER = 6;
    // 标签
    public static final byte TYPE_TAG = 7;
    // 省份
    public static final byte TYPE_PROVINCE = 8;
    // 联系人
    public static final byte TYPE_SEARCH_CONTACT = 9;
    // 搜索类型
    public final byte type;
    // 结果对象（LDialog、ContactDetail 或 GroupContact）
    public final Object target;
    // 搜索条件（高亮处理）
    public String keyword;
    // 匹配文本（高亮处理）
    public String matchedText;

    /**
     * 构造函数
     */
    public  SearchResult(LDialog target, String keyword){
        // matchedText stays null; the adapter then highlights its computed title instead.
        this.target = target;
        this.type = TYPE_DIALOG_TITLE;
        this.keyword = keyword;
    }


    /**
     * 构造函数
     */
    public SearchResult(ContactDetail target) {
        // Sets no keyword or matchedText; TYPE_SEARCH_CONTACT falls to the adapter's default case,
        // which hides the second line.
        this.target = target;
        this.type = TYPE_SEARCH_CONTACT;
    }

    /**
     * 构造函数
     */
    public SearchResult(Object target, byte type, String keyword, String matchedText) {
        // The general form used by the matchers; type decides how the adapter places and labels
        // matchedText.
        this.target = target;
        this.type = type;
        this.keyword = keyword;
        this.matchedText = matchedText;
    }

}
