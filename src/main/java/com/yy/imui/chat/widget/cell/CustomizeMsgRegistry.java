/*
 * Maps an int message type to a cell class and a message class, and builds fresh instances of
 * either by reflection. register fills both maps for a type, and the two lookups return null for a
 * type that was never registered.
 */
package com.yy.imui.chat.widget.cell;

import com.yy.imui.message.bean.ChatCustomizeMsg;

import java.util.HashMap;

import chatcell.ChatCellBinder;

public final class CustomizeMsgRegistry {

    public final HashMap<Integer, Class<? extends ChatCellBinder>> cellClasses = new HashMap<>();
    public final HashMap<Integer, Class<? extends ChatCustomizeMsg>> messageClasses = new HashMap<>();

    /**
     * Takes raw Class arguments, so nothing checks that they extend ChatCellBinder or
     * ChatCustomizeMsg; registering a type again replaces both entries. Returns this for chaining.
     */
    public CustomizeMsgRegistry register(int type, Class cell, Class message) {
        cellClasses.put(type, cell);
        messageClasses.put(type, message);

        return this;
    }

    /**
     * A new cell for a registered type, or null for an unregistered one; each cell class needs an
     * accessible no-argument constructor, and reflection failures are rethrown unchecked.
     */
    public ChatCellBinder getCustomCell(int type) {
        Class<? extends ChatCellBinder> clazz = cellClasses.get(type);
        if (clazz != null) {
            try {
                return clazz.newInstance();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    /**
     * Follows the same rules as getCustomCell, applied to the message class map.
     */
    public ChatCustomizeMsg createMessage(int type) {
        Class<? extends ChatCustomizeMsg> clazz = messageClasses.get(type);
        if (clazz != null) {
            try {
                return clazz.newInstance();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }
}
