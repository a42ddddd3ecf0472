/*
 * Inflates layouts from the app and its library modules through their generated binding classes,
 * then asserts that each bound view field is set and that some buttons carry their expected text.
 * A last test maps numeric resource ids back to entry names and one string value, so a renumbered
 * resource table fails here. Every layout test gets a new themed inflater from the Robolectric
 * application. No state is shared between tests.
 */
package com.belratro.xcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.belratro.xcommunity.common.databinding.LayoutRewardedviewBinding;
import com.belratro.xcommunity.common.databinding.LayoutTopupStoneBinding;
import com.belratro.xcommunity.databinding.DialogBlockBinding;
import com.belratro.xcommunity.databinding.DialogCommonSimpleBinding;
import com.yy.comm.databinding.LayoutConfirmDialogBinding;
import com.yy.comm.databinding.LayoutWebviewErrorBinding;
import com.yy.imui.databinding.CellChatAudioBinding;
import com.yy.imui.databinding.ItemAttachItemBinding;
import com.yy.imui.databinding.ItemViewpagerPanelBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The layouts under src/main/res hold the views their binding classes look up (each bind throws on a
 * missing one), and the resource ids the code writes as numbers keep their names (res/values/public.xml).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    private static LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void commonLayoutsHoldTheirBoundViews() {
        // Inflating with no parent goes through the binding's bind step. A missing required id
        // therefore fails as an exception before any assertion runs.
        LayoutConfirmDialogBinding confirm = LayoutConfirmDialogBinding.inflate(inflater());
        assertNotNull(confirm.title);
        assertNotNull(confirm.message);
        assertNotNull(confirm.message2);
        assertNotNull(confirm.confirm);
        assertNotNull(confirm.cancel);
        assertNotNull(confirm.progressBarStub);
        LayoutWebviewErrorBinding error = LayoutWebviewErrorBinding.inflate(inflater());
        assertNotNull(error.llError);
        assertNotNull(error.tvTips);
        // Comparing the literal text checks that the button's string resource resolves under
        // Robolectric's default qualifiers, not only that the view exists.
        assertEquals("重新加载", error.btnWebviewErrorReload.getText().toString());
    }

    @Test
    public void imLayoutsHoldTheirBoundViews() {
        ItemViewpagerPanelBinding panel = ItemViewpagerPanelBinding.inflate(inflater());
        // All eight included attach cells are nested bindings. The loop checks the same two inner
        // views in each one, so one include without them fails the whole test.
        for (ItemAttachItemBinding item : new ItemAttachItemBinding[]{panel.vpBtn1, panel.vpBtn2, panel.vpBtn3,
                panel.vpBtn4, panel.vpBtn5, panel.vpBtn6, panel.vpBtn7, panel.vpBtn8}) {
            assertNotNull(item.ivItemAttachIcon);
            assertNotNull(item.tvItemAttachMenu);
        }
        CellChatAudioBinding audio = CellChatAudioBinding.inflate(inflater());
        assertNotNull(audio.layoutAudio);
        assertNotNull(audio.ivChatAudioIcon);
        assertNotNull(audio.tvChatAudioLength);
    }

    @Test
    public void communityLayoutsHoldTheirBoundViews() {
        DialogBlockBinding block = DialogBlockBinding.inflate(inflater());
        assertNotNull(block.imgClose);
        assertNotNull(block.tvTitle);
        assertNotNull(block.tvDesc);
        // Both button texts are compared as literals, which pins the default-locale strings that
        // the block dialog shows.
        assertEquals("取消", block.tvCancel.getText().toString());
        assertEquals("拉黑", block.tvBlock.getText().toString());
        DialogCommonSimpleBinding simple = DialogCommonSimpleBinding.inflate(inflater());
        assertNotNull(simple.tvTitle);
        assertNotNull(simple.tvDesc);
        assertNotNull(simple.tvSure);
        // The rewarded and top-up layouts come from the common module's binding package but
        // inflate with the same themed context.
        LayoutRewardedviewBinding rewarded = LayoutRewardedviewBinding.inflate(inflater());
        assertNotNull(rewarded.tvRewTips);
        assertNotNull(rewarded.tvTimes);
        assertNotNull(rewarded.tvGetRw);
        LayoutTopupStoneBinding topup = LayoutTopupStoneBinding.inflate(inflater());
        assertNotNull(topup.recyclerView);
        assertNotNull(topup.tvSelectStyle);
        assertNotNull(topup.tvWeixin);
        assertNotNull(topup.tvZhifubao);
        assertNotNull(topup.tvTopup);
    }

    @Test
    public void numbersInTheCodeResolveToTheirNames() {
        // The application's own Resources is enough here, since only names and values are read.
        // getResourceEntryName throws Resources.NotFoundException for an id the table lacks, so a
        // vanished id errors instead of failing an assertion.
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // MainActivity: getColor(2131034315) for an unselected tab
        assertEquals("color_home_tab_nor", res.getResourceEntryName(2131034315));
        // PrivacySelDialog: getString(2131821478), R.string.user_agreement in its Kotlin message
        assertEquals("user_agreement", res.getResourceEntryName(2131821478));
        // Besides the name, the value is checked, so a changed default text for this id also
        // fails.
        assertEquals("用户服务协议", res.getString(2131821478));
        // DialogBlockBinding: inflate(2131427481) and findChildViewById(rootView, 2131231226)
        assertEquals("dialog_block", res.getResourceEntryName(2131427481));
        // The layout id and the view id that the binding looks up are checked together, so both
        // numbers keep their names.
        assertEquals("img_close", res.getResourceEntryName(2131231226));
        // the avatar placeholder of the feed delegates, r(2131624004)
        assertEquals("img_placehoder", res.getResourceEntryName(2131624004));
        // StoneProductDelegate: the selected product's background
        assertEquals("bg_product_item_sel", res.getResourceEntryName(2131165361));
        // the theme com/xn/im/R$style names
        assertEquals("Theme.XCommunity", res.getResourceEntryName(0x7f12029e));
    }
}
