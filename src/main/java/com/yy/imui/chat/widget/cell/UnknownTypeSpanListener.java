/*
 * Adds no members to LinkSpans.SpanListener; ChatUnknowCell passes an instance as its span
 * listener.
 */
package com.yy.imui.chat.widget.cell;

import app.chat2.LinkSpans;

public final class UnknownTypeSpanListener implements LinkSpans.SpanListener {
}
