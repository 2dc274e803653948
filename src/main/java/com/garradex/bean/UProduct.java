/*
 * Holds one product listing as plain mutable data: lists of UAdvertise and UHotBrand, plus a list
 * of products, each carrying its image lists and a list of SKU entries. Product and skuInfo are
 * inner, non-static classes, so building one needs an enclosing UProduct, as in listing.new
 * Product(). Every accessor reads or writes its field directly, except skuInfo.getAttr, which
 * turns a stored "[]" into an empty string. The outer accessors do not follow the field names: the
 * product list is read with getProductLists and written with setLists.
 */
package com.garradex.bean;

import java.util.List;

/**
 * 产品实体类
 * 
 */
public class UProduct {

	/**
	 * Each list is null until its setter runs, since the constructor sets nothing.
	 */
	private List<UAdvertise> advertise_list;
	private List<UHotBrand> hot_brand_list;
	private List<Product> product_list;//产品 list

	/**
	 * One product. The ids, brand ids, is_del and enterprise_id are ints and read 0 when unset.
	 * Prices, stock values and warnings are strings with no parsing here.
	 */
	public class Product {

		private int id;
		private String name;
		private int brand_id;
		private String brandname;
		private int parent_brand_id;
		private String parent_brand_name;
		private String individual_packing;
		private String mass_packing;
		private String icon_url;
		private String repertory_warning;
		private String stock_warning;
		private String channel_price;
		private String collect_stock;
		private List<String> scroller_imgs;//轮播商品图片
		private List<String> detail_imgs;//详情图片
		private String remark;
		private int is_del;
		private int enterprise_id;
		private String insert_time;
		private List<skuInfo> sku_info;//sku信息

		public int getBrand_id() {
			return brand_id;
		}

		public String getBrandname() {
			return brandname;
		}

		public String getChannel_price() {
			return channel_price;
		}

		public String getCollect_stock() {
			return collect_stock;
		}

		public List<String> getDetail_imgs() {
			return detail_imgs;
		}

		public int getEnterprise_id() {
			return enterprise_id;
		}

		public String getIcon_url() {
			return icon_url;
		}

		public int getId() {
			return id;
		}

		public String getIndividual_packing() {
			return individual_packing;
		}

		public String getInsert_time() {
			return insert_time;
		}

		public int getIs_del() {
			return is_del;
		}

		public String getMass_packing() {
			return mass_packing;
		}

		public String getName() {
			return name;
		}

		public int getParent_brand_id() {
			return parent_brand_id;
		}

		public String getParent_brand_name() {
			return parent_brand_name;
		}

		public String getRemark() {
			return remark;
		}

		public String getRepertory_warning() {
			return repertory_warning;
		}

		public List<String> getScroller_imgs() {
			return scroller_imgs;
		}

		public List<skuInfo> getSku_info() {
			return sku_info;
		}

		public String getStock_warning() {
			return stock_warning;
		}

		public void setBrand_id(int brand_id) {
			this.brand_id = brand_id;
		}

		public void setBrandname(String brandname) {
			this.brandname = brandname;
		}

		public void setChannel_price(String channel_price) {
			this.channel_price = channel_price;
		}

		public void setCollect_stock(String collect_stock) {
			this.collect_stock = collect_stock;
		}

		public void setDetail_imgs(List<String> detail_imgs) {
			this.detail_imgs = detail_imgs;
		}

		public void setEnterprise_id(int enterprise_id) {
			this.enterprise_id = enterprise_id;
		}

		public void setIcon_url(String icon_url) {
			this.icon_url = icon_url;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setIndividual_packing(String individual_packing) {
			this.individual_packing = individual_packing;
		}

		public void setInsert_time(String insert_time) {
			this.insert_time = insert_time;
		}

		public void setIs_del(int is_del) {
			this.is_del = is_del;
		}

		public void setMass_packing(String mass_packing) {
			this.mass_packing = mass_packing;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setParent_brand_id(int parent_brand_id) {
			this.parent_brand_id = parent_brand_id;
		}

		public void setParent_brand_name(String parent_brand_name) {
			this.parent_brand_name = parent_brand_name;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setRepertory_warning(String repertory_warning) {
			this.repertory_warning = repertory_warning;
		}

		public void setScroller_imgs(List<String> scroller_imgs) {
			this.scroller_imgs = scroller_imgs;
		}

		public void setSku_info(List<skuInfo> sku_info) {
			this.sku_info = sku_info;
		}

		public void setStock_warning(String stock_warning) {
			this.stock_warning = stock_warning;
		}

	}

	/**
	 * One SKU of a product. product_id is an int that is not checked against any Product's id.
	 */
	public class skuInfo {
		private int id;
		private int product_id;
		private String code;
		private String attr;
		private String imgurl;
		/**
		 * stock, sellprice and cost are strings with no numeric check, so "" or "abc" is stored as
		 * given.
		 */
		private String stock;
		private String sellprice;
		private String cost;
		private int isdel;
		private String insert_time;
		private String update_time;

		/**
		 * Turns the text "[]" into an empty string. When attr is exactly "[]", the field itself is
		 * overwritten with "", so the change persists and later reads see "". A value such as "[
		 * ]" or "[red]" is returned unchanged, and a null attr stays null because
		 * "[]".equals(null) is false.
		 */
		public String getAttr() {
			if ("[]".equals(attr)) {
				attr = "";
			}
			return attr;
		}

		public String getCode() {
			return code;
		}

		public String getCost() {
			return cost;
		}

		public int getId() {
			return id;
		}

		public String getImgurl() {
			return imgurl;
		}

		public String getInsert_time() {
			return insert_time;
		}

		public int getIsdel() {
			return isdel;
		}

		public int getProduct_id() {
			return product_id;
		}

		public String getSellprice() {
			return sellprice;
		}

		public String getStock() {
			return stock;
		}

		public String getUpdate_time() {
			return update_time;
		}

		public void setAttr(String attr) {
			this.attr = attr;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setCost(String cost) {
			this.cost = cost;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setInsert_time(String insert_time) {
			this.insert_time = insert_time;
		}

		public void setIsdel(int isdel) {
			this.isdel = isdel;
		}

		public void setProduct_id(int product_id) {
			this.product_id = product_id;
		}

		public void setSellprice(String sellprice) {
			this.sellprice = sellprice;
		}

		public void setStock(String stock) {
			this.stock = stock;
		}

		public void setUpdate_time(String update_time) {
			this.update_time = update_time;
		}
	}

	/**
	 * Explicit no-argument constructor. It sets nothing, so all three lists start null.
	 */
	public UProduct() {

	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<UAdvertise> getAdvertiseList() {
		return advertise_list;
	}

	public List<UHotBrand> getHotbrandList() {
		return hot_brand_list;
	}

	/**
	 * Reads product_list. Its matching setter is setLists, not setProductLists.
	 */
	public List<Product> getProductLists() {
		return product_list;
	}

	public void setAdvertiseList(List<UAdvertise> advertise_list) {
		this.advertise_list = advertise_list;
	}

	public void setHotbrandList(List<UHotBrand> hot_brand_list) {
		this.hot_brand_list = hot_brand_list;
	}

	/**
	 * Stores the caller's list by reference. It replaces any earlier product list, and passing
	 * null clears it.
	 */
	public void setLists(List<Product> product_list) {
		this.product_list = product_list;
	}
	
}
