package app.contact;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

/** FastJSON 反序列化用的 TypeReference 子类 */
public final class TagListType extends TypeReference<ArrayList<String>> {
}
