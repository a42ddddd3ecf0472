/*
 * A stone top-up panel with a three-column product grid, two payment-channel rows showing
 * selection marks, and a top-up button. The mWeixinSelected flag is the only channel state,
 * starting true. Tapping a row sets it, and updatePayChannelSelection redraws the marks.
 * requestStoneList loads products through EasyHttp into the adapter asynchronously. Tapping top-up
 * passes the selected product and the channel flag to the listener set through
 * setMToPayClickListener.
 */
package com.belratro.xcommunity.ui.widget;

import kotlin.Unit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feeds.ProductAdapter;
import app.ui.TopUpStoneBinder;
import app.ui.layout.ToastHelper;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.api.GetStonesListApi;
import com.belratro.xcommunity.net.bean.StoneProductBean;
import com.belratro.xcommunity.net.bean.StoneProductListBundle;
import com.belratro.xcommunity.net.config.HttpData;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class TopUpStoneView extends LinearLayout implements View.OnClickListener {
    public static final int INITIAL_VALUE = 0;


    public RecyclerView mRecyclerView;

    public ConstraintLayout mConzhifubao;

    public ImageView mImgZhifubaoSel;

    public ConstraintLayout mConWeixin;

    public ImageView mImgWeixinSel;


    public TextView mTvTopup;

    public final ProductAdapter mAdapter = new ProductAdapter();


    /**
     * true means the weixin row is selected and false means zhifubao; the flag reaches the pay
     * listener as its Boolean argument.
     */
    public boolean mWeixinSelected = true;


    /**
     * The listener stays null until setMToPayClickListener runs; onClick skips the pay call while
     * it is null.
     */
    public Function2<? super StoneProductBean, ? super Boolean, Unit> mToPayClickListener;


    public TopUpStoneView( Context context,
                           AttributeSet attrs,
                           int defStyleAttr ) {
        super( context,
            attrs,
            defStyleAttr );
        initView( context );
    }

    public TopUpStoneView( Context context,
                           AttributeSet attrs ) {
        super( context,
            attrs );
        initView( context );
    }

    public TopUpStoneView( Context context ) {
        super( context );
        initView( context );
    }

    @SuppressLint( "CutPasteId" )
    public final void initView( Context context ) {
        View
            inflater = LayoutInflater.from( context )
            .inflate( 2131427618, this, true );
        mRecyclerView = inflater.findViewById( R.id.recyclerView );
        mConzhifubao = inflater.findViewById( R.id.con_zhifubao );
        mImgZhifubaoSel = inflater.findViewById( R.id.img_zhifubao_sel );
        mConWeixin = inflater.findViewById( R.id.con_weixin );
        mImgWeixinSel = inflater.findViewById( R.id.img_weixin_sel );
        mTvTopup = inflater.findViewById( R.id.tv_topup );
        // All three clickable views share this onClick, which tells them apart by view id.
        mConzhifubao.setOnClickListener( this );
        mConWeixin.setOnClickListener( this );
        mTvTopup.setOnClickListener( this );
        mRecyclerView.setLayoutManager( new GridLayoutManager( context, 3 ) );
        mRecyclerView.setAdapter( mAdapter );
        TopUpStoneBinder stoneBinder = new TopUpStoneBinder( this );
        mAdapter.itemSelectListener = stoneBinder;
        // This must run after the views are found; with the initial true it shows the weixin mark
        // and hides the zhifubao one.
        updatePayChannelSelection();
    }

    @Override
    public void onClick( View v ) {
        Integer id = null;
        if ( v != null ) {
            id = v.getId();
        }
        if ( id != null && id == R.id.tv_topup ) {
            if ( mToPayClickListener != null ) {
                int position = mAdapter.selectedPosition;
                Object item = mAdapter.getItem( position );
                if ( item != null ) {
                    // Passing true as the second argument means the weixin channel was chosen.
                    getMToPayClickListener().invoke(
                        ( StoneProductBean ) item,
                        mWeixinSelected );
                }
            }
        } else if ( id != null && id == R.id.con_weixin ) {
            // Tapping the row that is already selected only re-applies the same visibilities.
            mWeixinSelected = true;
            updatePayChannelSelection();
        } else if ( id != null && id == R.id.con_zhifubao ) {
            mWeixinSelected = false;
            updatePayChannelSelection();
        }
    }

    /**
     * 更新支付渠道选择状态
     */
    public final void updatePayChannelSelection() {
        // Exactly one mark is visible at a time, and GONE also removes the hidden mark from
        // layout.
        if ( mWeixinSelected ) {
            mImgWeixinSel.setVisibility( VISIBLE );
            mImgZhifubaoSel.setVisibility( GONE );
        } else {
            mImgWeixinSel.setVisibility( GONE );
            mImgZhifubaoSel.setVisibility( VISIBLE );
        }
    }

    /**
     * 请求网络数据
     */
    public final void requestStoneList( LifecycleOwner lifecycleOwner ) {
        // The request is asynchronous: this method returns at once, and the adapter is filled
        // later in the callback.
        EasyHttp.get( lifecycleOwner )
            .api( new GetStonesListApi() )
            .request( new HttpCallbackProxy<HttpData<StoneProductListBundle>>( null ) {
                /**
                 * 请求成功回调
                 * @param result            服务器返回的数据已经转换为 HttpData 对象了
                 */
                @Override
                public void onHttpSuccess( HttpData<StoneProductListBundle> result ) {
                    Intrinsics.checkNotNullParameter( result,
                        "result" );
                    // The proxy's own handling runs before the list is taken from the result.
                    super.onHttpSuccess( result );
                    StoneProductListBundle data = result.getData();
                    // When data is null the adapter keeps whatever it showed before.
                    if ( data != null ) {
                        mAdapter.submitList( data.getProducts() );
                    }
                }

                /**
                 * 请求失败回调
                 * @param e                 错误对象
                 */
                @Override
                public void onHttpFail( Exception e ) {
                    super.onHttpFail( e );
                    // If the exception is null, null is passed to ToastHelper.show.
                    ToastHelper.show( e != null ? e.getMessage() : null );
                }
            } );
    }


    public final Function2<StoneProductBean, Boolean, Unit> getMToPayClickListener() {
        Function2<? super StoneProductBean, ? super Boolean, Unit>
            listener = this.mToPayClickListener;
        if ( listener == null ) {
            // The call always throws, so a pay listener must be set before this getter is used.
            Intrinsics.throwUninitializedPropertyAccessException( "mToPayClickListener" );
            throw null;
        }
        return ( Function2<StoneProductBean, Boolean, Unit> ) listener;
    }


    public final void setMToPayClickListener( Function2<? super StoneProductBean, ? super Boolean, Unit> listener ) {
        // Null is rejected here, so a listener once set cannot be cleared through this setter.
        Intrinsics.checkNotNullParameter( listener, "<set-?>" );
        this.mToPayClickListener = listener;
    }
}
