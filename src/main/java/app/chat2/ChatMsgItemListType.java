/*
 * Fastjson TypeReference that keeps the generic type ArrayList<SGMediaObject.ChatMsgItem> when
 * parsing JSON.
 */
package app.chat2;

import com.alibaba.fastjson.TypeReference;
import com.yy.imui.message.bean.SGMediaObject;

import java.util.ArrayList;

public final class ChatMsgItemListType extends TypeReference<ArrayList<SGMediaObject.ChatMsgItem>> {

}
