/*
 * Shows products with a market price and an image. The constructor first rewrites each product's
 * image URL to the part up to and including "image", then the separator and the product sn with
 * ".jpg". Rows then show the price rounded to a whole number with the unit. They load the image
 * through Picasso without its cache and, when one was given, put one shared bitmap into a second
 * image view.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.ValladorProductBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class CommodityListAdapter extends CommonAdapter<ValladorProductBean> {

    private Bitmap bitmap;
    /**
     * Pattern "0" prints no decimals. For example, 12.6 becomes "13".
     */
    private DecimalFormat df = new DecimalFormat("0");

    public CommodityListAdapter(Context context, List<ValladorProductBean> datas, Bitmap bitmap) {
        super(context, datas, R.layout.commodity_list_item);
        this.bitmap = bitmap;
        //转换产品图地址到image下
        initImageUrls();
    }

    private void initImageUrls() {
        for (ValladorProductBean bean : mDatas) {
            String pImage = bean.getPImage();
            // For example, ".../image/a/b.png" with sn "P1" becomes ".../image/P1.jpg" when the
            // separator is "/". If "image" is absent, indexOf gives -1 and only the first four
            // characters are kept.
            bean.setPImage(pImage.substring(0, pImage.indexOf("image") + 5) + File.separator + bean.getSn() + ".jpg");
        }
    }

    @Override
    public void convert(com.melvetix.adapter.ViewHolder viewHolder, int position, ValladorProductBean item) {
        viewHolder.setText(R.id.txt_price, "市场价:￥" + df.format(new Double(item.getSalesPrice())).toString() + "/" + item.getUnit());
        //获取图片
        ImageView imgView = viewHolder.getView(R.id.img_pic);
        // NO_CACHE skips Picasso's disk cache lookup, so each bind fetches the image again.
        Picasso.with(mContext).load(item.getPImage()).networkPolicy(NetworkPolicy.NO_CACHE).into(imgView);
        // Every row gets the same bitmap. When it is null, img_pic2 is left as it was.
        if (bitmap != null) {
            ImageView imgView2 = viewHolder.getView(R.id.img_pic2);
            imgView2.setImageBitmap(bitmap);
        }
    }
}
