/*
 * Holds one product-detail response. The outer class carries the reply envelope: CallInfo, error
 * code, success flag and message. Its inner classes hold the product record, with a list of sku
 * rows and a list of channel rows. Every value is kept as a String, even ones that look numeric
 * such as stock, price or cost, so callers must parse and null-check before doing arithmetic. All
 * fields are public, and the inner classes add getters and setters over those same fields.
 */
package com.garradex.bean;

import java.util.List;

public class BProductDetailBean {

	public CallInfoProductDetail CallInfo;
	public String ErrorCode;
	/**
	 * Success is a String here, while BResult and Result use an int for the same name, so a check
	 * written against one type does not carry over to the other unchanged.
	 */
	public String Success;
	public String ErrorMsg;

	/**
	 * CallInfoProductDetail, sku and channel are inner classes, not static ones, so creating one
	 * with new needs an enclosing BProductDetailBean instance, as in outer.new sku().
	 */
	public class CallInfoProductDetail {

		public String id;
		public String name;
		public String icon_url;
		public String remark;
		public String enterprise_id;
		public String is_del;
		public String brand_id;
		public String individual_packing;
		public String mass_packing;
		public String repertory_warning;
		public String collect_stock;
		public String insert_time;
		public String brandname;
		/**
		 * Both lists default to null rather than empty, so code that loops over sku_info or
		 * channel_info needs a null check first.
		 */
		public List<sku> sku_info;
		public List<channel> channel_info;

		public String getBrand_id() {
			return brand_id;
		}

		public String getBrandname() {
			return brandname;
		}

		/**
		 * Returns the stored list itself, so adding to or clearing it changes this bean's
		 * contents.
		 */
		public List<channel> getChannel_info() {
			return channel_info;
		}

		public String getCollect_stock() {
			return collect_stock;
		}

		public String getEnterprise_id() {
			return enterprise_id;
		}

		public String getIcon_url() {
			return icon_url;
		}

		public String getId() {
			return id;
		}

		public String getIndividual_packing() {
			return individual_packing;
		}

		public String getInsert_time() {
			return insert_time;
		}

		public String getIs_del() {
			return is_del;
		}

		public String getMass_packing() {
			return mass_packing;
		}

		public String getName() {
			return name;
		}

		public String getRemark() {
			return remark;
		}

		public String getRepertory_warning() {
			return repertory_warning;
		}

		public List<sku> getSku_info() {
			return sku_info;
		}

		public void setBrand_id(String brand_id) {
			this.brand_id = brand_id;
		}

		public void setBrandname(String brandname) {
			this.brandname = brandname;
		}

		/**
		 * Stores the caller's list reference as is; later changes the caller makes to that list
		 * show up here too.
		 */
		public void setChannel_info(List<channel> channel_info) {
			this.channel_info = channel_info;
		}

		public void setCollect_stock(String collect_stock) {
			this.collect_stock = collect_stock;
		}

		public void setEnterprise_id(String enterprise_id) {
			this.enterprise_id = enterprise_id;
		}

		public void setIcon_url(String icon_url) {
			this.icon_url = icon_url;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIndividual_packing(String individual_packing) {
			this.individual_packing = individual_packing;
		}

		public void setInsert_time(String insert_time) {
			this.insert_time = insert_time;
		}

		public void setIs_del(String is_del) {
			this.is_del = is_del;
		}

		public void setMass_packing(String mass_packing) {
			this.mass_packing = mass_packing;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setRepertory_warning(String repertory_warning) {
			this.repertory_warning = repertory_warning;
		}

		public void setSku_info(List<sku> sku_info) {
			this.sku_info = sku_info;
		}


	}

	/**
	 * One sku row; product_id is a plain String, and nothing ties it to the enclosing product's
	 * id.
	 */
	public class sku {

		public String id;
		public String code;
		public String attr;
		/**
		 * cost, stock and sellprice are text; parse them, for example new BigDecimal("12.50"), and
		 * handle NumberFormatException for empty or malformed values.
		 */
		public String cost;
		public String stock;
		public String sellprice;
		public String isdel;
		public String insert_time;
		public String update_time;
		public String product_id;
		public String imgurl;

		public String getAttr() {
			return attr;
		}

		public String getCode() {
			return code;
		}

		public String getCost() {
			return cost;
		}

		public String getId() {
			return id;
		}

		public String getImgurl() {
			return imgurl;
		}

		public String getInsert_time() {
			return insert_time;
		}

		public String getIsdel() {
			return isdel;
		}

		public String getProduct_id() {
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

		public void setId(String id) {
			this.id = id;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setInsert_time(String insert_time) {
			this.insert_time = insert_time;
		}

		public void setIsdel(String isdel) {
			this.isdel = isdel;
		}

		public void setProduct_id(String product_id) {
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
	 * One channel row; price and channel_discount are both text, and nothing here combines them
	 * into a final price.
	 */
	public class channel {

		public String id;
		public String product_id;
		public String channel_id;
		public String price;
		public String channel_discount;
		public String issale;
		public String channel_name;

		public String getChannel_discount() {
			return channel_discount;
		}

		public String getChannel_id() {
			return channel_id;
		}

		public String getChannel_name() {
			return channel_name;
		}

		public String getId() {
			return id;
		}

		public String getIssale() {
			return issale;
		}

		public String getPrice() {
			return price;
		}

		public String getProduct_id() {
			return product_id;
		}

		public void setChannel_discount(String channel_discount) {
			this.channel_discount = channel_discount;
		}

		public void setChannel_id(String channel_id) {
			this.channel_id = channel_id;
		}

		public void setChannel_name(String channel_name) {
			this.channel_name = channel_name;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIssale(String issale) {
			this.issale = issale;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}
	}
}
