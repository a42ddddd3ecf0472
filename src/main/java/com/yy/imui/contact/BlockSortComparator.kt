/*
 * Orders grouped entries by group name alone, so the headers follow letter order and the "#" group
 * comes last.
 */
package com.yy.imui.contact

import com.yy.comm.adapter.GroupedRecyclerAdapter.GData

import com.yy.imui.model.DialogInfo

import java.util.Comparator

internal class BlockSortComparator : Comparator<GData<DialogInfo>> {
    override fun compare(
        l: GData<DialogInfo>,
        r: GData<DialogInfo>,
    ): Int {
        // "#" is replaced by "|" so that group sorts after the letters
        val gl: String?
        val gr: String?
        if (l.groupName == "#") {
            // '|' has a higher char code than every letter, so "#" compared with "A" becomes "|"
            // against "A" and gives a positive result.
            gl = "|"
        } else {
            gl = l.groupName
        }
        if (r.groupName == "#") {
            gr = "|"
        } else {
            gr = r.groupName
        }
        // String comparison is by UTF-16 code units and is case-sensitive.
        return (gl!!).compareTo(gr!!)
    }
}
