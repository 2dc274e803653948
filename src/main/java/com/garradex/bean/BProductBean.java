/*
 * Holds a page of products behind an ErrorCode/Success envelope, in which CallInfoProduct pairs a
 * String total with a list of Product records. Methods only store and return fields, except
 * Product's equals and hashCode, which key identity on brand_id and id.
 */
package com.garradex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * All three fields are public with no accessors. CallInfoProduct is an inner class, so each one
 * needs an enclosing BProductBean.
 */
public class BProductBean {

	public String ErrorCode;

	public String Success;
	public CallInfoProduct CallInfo;

	public class CallInfoProduct {
		public String total;
		public List<Product> lists;
	}

	/**
	 * Static nested class, so it serializes without an enclosing BProductBean. Prices, stock
	 * figures and is_del are all Strings.
	 */
	public static class Product implements Serializable {

		/**
		 * A fixed id keeps earlier serialized Products readable across compatible changes;
		 * altering it makes reading them fail.
		 */
		private static final long serialVersionUID = 8232992951879001959L;
		public String id;
		public String brand_id;
		public String name;
		public String remark;
		public String collect_stock;
		public String icon_url;
		public String stock_warning;
		public String channel_price;
		public String mass_packing;
		public String insert_time;
		public String individual_packing;
		public String enterprise_id;
		public String is_del;
		public String brandname;

		public void setId(String id) {
			this.id = id;
		}

		public void setBrand_id(String brand_id) {
			this.brand_id = brand_id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setCollect_stock(String collect_stock) {
			this.collect_stock = collect_stock;
		}

		public void setIcon_url(String icon_url) {
			this.icon_url = icon_url;
		}

		public void setStock_warning(String stock_warning) {
			this.stock_warning = stock_warning;
		}

		public void setChannel_price(String channel_price) {
			this.channel_price = channel_price;
		}

		public void setMass_packing(String mass_packing) {
			this.mass_packing = mass_packing;
		}

		public void setInsert_time(String insert_time) {
			this.insert_time = insert_time;
		}

		public void setIndividual_packing(String individual_packing) {
			this.individual_packing = individual_packing;
		}

		public void setEnterprise_id(String enterprise_id) {
			this.enterprise_id = enterprise_id;
		}

		public void setIs_del(String is_del) {
			this.is_del = is_del;
		}

		public void setBrandname(String brandname) {
			this.brandname = brandname;
		}

		public String getId() {
			return id;
		}

		public String getBrand_id() {
			return brand_id;
		}

		public String getName() {
			return name;
		}

		public String getRemark() {
			return remark;
		}

		public String getCollect_stock() {
			return collect_stock;
		}

		public String getIcon_url() {
			return icon_url;
		}

		public String getStock_warning() {
			return stock_warning;
		}

		public String getChannel_price() {
			return channel_price;
		}

		public String getMass_packing() {
			return mass_packing;
		}

		public String getInsert_time() {
			return insert_time;
		}

		public String getIndividual_packing() {
			return individual_packing;
		}

		public String getEnterprise_id() {
			return enterprise_id;
		}

		public String getIs_del() {
			return is_del;
		}

		public String getBrandname() {
			return brandname;
		}

		/**
		 * The argument's brand_id must be non-null, and its id too once the brand_ids match, or
		 * NullPointerException is thrown. Products ("b", "7") and ("c", "7") differ, while two
		 * ("b", "7") products match whatever their names or prices.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null){
				return false ;
			}
			if (o != null && o instanceof Product) {
				return ((Product) o).brand_id.equals(this.brand_id)
						&& ((Product) o).id.equals(this.id);
			} else {
				return false;
			}
		}

		/**
		 * Uses id only, which agrees with equals since equal products share id; id must be
		 * non-null. Products ("b", "7") and ("c", "7") share a hash, yet a HashSet keeps both.
		 */
		@Override
		public int hashCode() {
			return id.hashCode();
		}
	}
}
