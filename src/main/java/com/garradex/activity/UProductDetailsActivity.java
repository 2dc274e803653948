/*
 * Shows one product's details and lets the user pick a spec, buy it now or add it to the cart.
 * onCreate binds the views, creates a ProductDetailsPresenter and asks it to load the product
 * whose id is in the "ProductId" intent extra. The presenter answers through the ProductDetailView
 * callbacks, which fill the header image, texts, detail images and spec dialogs. Taps on the back,
 * buy-now, add-to-cart and attribute views reach onClick, which finishes the screen or hands the
 * request to the presenter.
 */
package com.garradex.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.R;
import com.garradex.bean.UProduct;
import com.garradex.presenter.ProductDetailsPresenter;
import com.garradex.util.ImageLoader;
import com.garradex.util.ImageOptions;
import com.garradex.util.ProductActionHelper;
import com.garradex.util.ScreenUtils;
import com.garradex.util.ViewFinder;
import com.garradex.view.ProductDetailView;

import java.util.List;

public class UProductDetailsActivity extends BaseActivity implements View.OnClickListener, ProductDetailView {
    /**
     * Null until onCreate assigns the activity itself, so every helper that builds views, reads
     * resources or shows toasts must run after that assignment.
     */
    Context context;

    private ProductDetailsPresenter productPresenter;

    private ImageView titleImage;
    private TextView nameText;
    private TextView weightText;
    TextView priceText;
    TextView attributeText;
    private LinearLayout giftsLayout;
    private TextView giftsText;
    private LinearLayout salesLayout;
    private TextView salesText;
    private LinearLayout detailsLayout;

    /**
     * Needs context to be set already, because adjustImageSize reads the screen size through it.
     * The attribute text, back view and both buttons all use this activity as their click
     * listener, so their taps arrive in onClick.
     */
    private void initViews(View view) {
        titleImage = ViewFinder.findView(view, R.id.title_image);
        // Makes the header image as wide as the screen and one third as tall. On a 1080x1920
        // screen it becomes 1080x640.
        adjustImageSize(titleImage);

        nameText = ViewFinder.findView(view, R.id.name_text);
        weightText = ViewFinder.findView(view, R.id.weight_text);
        priceText = ViewFinder.findView(view, R.id.price_text);

        giftsLayout = ViewFinder.findView(view, R.id.gifts_layout);
        giftsText = ViewFinder.findView(view, R.id.gifts_text);

        salesLayout = ViewFinder.findView(view, R.id.sales_layout);
        salesText = ViewFinder.findView(view, R.id.sales_text);

        attributeText = ViewFinder.findView(view, R.id.attribute_text);
        attributeText.setOnClickListener(this);

        detailsLayout = ViewFinder.findView(view, R.id.details_layout);

        ViewFinder.findView(view, R.id.left_back).setOnClickListener(this);
        ViewFinder.findView(view, R.id.buynow_btn).setOnClickListener(this);
        ViewFinder.findView(view, R.id.add_shopcart_btn).setOnClickListener(this);
    }

    /**
     * release imageView's bitmap
     *
     * @param imageView imageview contains bitmap
     */
    private void recycleImage(ImageView imageView) {
        // Treats the drawable as a BitmapDrawable. The drawable is detached from the view before
        // its bitmap is recycled, so the view never draws a recycled bitmap. Then a garbage
        // collection is requested.
        if (imageView != null && imageView.getDrawable() != null) {
            BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
            Bitmap bitmap = bd.getBitmap();
            imageView.setImageDrawable(null);
            if (bitmap != null) {
                bitmap.recycle();
            }
            System.gc();
        }
    }

    /**
     * reset the size of image
     *
     * @param imageView imageview contains bitmap
     */
    private void adjustImageSize(View imageView) {
        int width = ScreenUtils.getScreenWidth(context);
        int height = ScreenUtils.getScreenHeight(context);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height / 3;
        imageView.setLayoutParams(params);
    }

    /**
     * add all details images to the details layout
     *
     * @param imageUrls image urls
     */
    private void addDetailImages(List<String> imageUrls) {
        // Adds one full-width ImageView per URL, in list order. An empty list adds nothing.
        // Earlier children of detailsLayout are not removed, so each call appends another set.
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setBackgroundColor(context.getResources().getColor(R.color.color_FF));
            // ImageLoader.loadBitmap is given a ProductImageCallback that holds this activity and
            // the target view.
            ImageLoader.loadBitmap(imageUrls.get(i), new ProductImageCallback(this, imageView));
            detailsLayout.addView(imageView);
            recycleImage(imageView);
        }
    }

    @Override
    public void showProduct(UProduct.Product product) {
        // The header icon uses the Universal Image Loader singleton with the default options from
        // ImageOptions, not the project's ImageLoader. The price shown here is the channel price.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(product.getIcon_url(), titleImage, ImageOptions.defaultOptions());
        nameText.setText("名称：" + product.getName());
        weightText.setText("规格：" + product.getMass_packing());
        priceText.setText("价格：¥" + product.getChannel_price());
    }

    @Override
    public void showSkuInfo(UProduct.skuInfo info) {
        // Replaces the channel price set by showProduct with the sell price of the selected SKU.
        // The chosen attributes appear after the "已选：" label.
        priceText.setText("价格：¥" + info.getSellprice());
        attributeText.setText("已选：" + info.getAttr());
    }

    @Override
    public void showImages(List<String> imageUrls) {
        // Only logs. The header image comes from showProduct instead.
        Log.w("TAG", "getIconImages()");
    }

    @Override
    public void showLoading() {
        showLoading("数据加载中...");
    }

    @Override
    public void showSpecDialog(UProduct.Product product) {
        // Unlike showAddToCartSpecDialog and showBuyNowSpecDialog, this helper gets no listener.
        ProductActionHelper skuHelper = new ProductActionHelper(context);
        skuHelper.show(product);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDetailImages(List<String> imageUrls) {
        Log.w("TAG", "getDetailsImages()");
        addDetailImages(imageUrls);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showAddToCartSpecDialog(UProduct.Product product) {
        // The listener gets both this activity and the product. The buy-now variant below gives
        // its SkuChangeListener only the activity.
        ProductActionHelper addCartHelper = new ProductActionHelper(context, new SkuSelectListener(this, product));
        addCartHelper.show(product);
    }

    @Override
    public void showEmpty() {
        Log.w("TAG", "onSuccess()");
    }

    @Override
    public void showBuyNowSpecDialog(UProduct.Product product) {
        ProductActionHelper skuHelper = new ProductActionHelper(context, new SkuChangeListener(this));
        skuHelper.show(product);
    }

    @Override
    public void onClick(View view) {
        // Any id not listed here is ignored. Spec choice, buy-now and add-to-cart are all decided
        // by the presenter, which then calls back one of the show…SpecDialog methods or another
        // view method.
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.buynow_btn:
                productPresenter.buyNow();
                break;
            case R.id.add_shopcart_btn:
                productPresenter.addToCart();
                break;
            case R.id.attribute_text:
                productPresenter.selectSpec();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_uproduct_details, null);
        this.setContentView(view);
        // Has to come before initViews, since adjustImageSize needs a non-null context.
        context = this;
        initViews(view);
        // The presenter is created only after the views are bound, because loadProduct can call
        // back into showProduct and the other view methods that write to them.
        productPresenter = new ProductDetailsPresenter(this);
        // getStringExtra returns null when the extra is missing, and that null is passed to the
        // presenter unchanged.
        productPresenter.loadProduct(getIntent().getStringExtra("ProductId"));
    }
}
