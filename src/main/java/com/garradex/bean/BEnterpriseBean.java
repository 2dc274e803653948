/*
 * Models one server reply carrying several sales reports at once. The CallInfoDetails wrapper
 * holds six independent lists: per-customer, per-channel, per-product and per-territory totals
 * with a share figure, plus daily (Home) and monthly order summaries. All figures are Strings, so
 * counting, summing or charting them requires parsing first. Monthly is static and Serializable
 * and can be built or stored without a BEnterpriseBean.
 */
package com.garradex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <ul>
 * <li>文件名称 : BEnterpriseBean.java</li>
 * <li>功能说明 : Json格式转移成JavaBean的Java对象</li>
 * </ul>
 */
public class BEnterpriseBean {
	/**
	 * Status strings sit beside the payload; nothing here links whether CallInfo is set to what
	 * Success holds, so callers should read both.
	 */
	public String Success;
	public String ErrorCode;
	public String ErrorMsg;
	/**
	 * A single wrapper object, null until set; each report list inside it may be null
	 * independently of the others.
	 */
	public CallInfoDetails CallInfo;
	public CallInfoDetails getCallInfo() {
		return CallInfo;
	}

	public void setCallInfo(CallInfoDetails callInfo) {
		CallInfo = callInfo;
	}

	/**
	 * This is an inner class, not a static one, as are all the report classes below but the
	 * Serializable Monthly, so each instance needs an enclosing BEnterpriseBean.
	 */
	public class CallInfoDetails {
		/**
		 * Customer here is this bean's own report row, a different type from
		 * BCustomerBean.Customer, holding only company and totals.
		 */
		public List<Customer> customer;
		public List<Channel> channel;
		/**
		 * Each list mirrors one report and may be empty or null on its own; no size links one list
		 * to another.
		 */
		public List<Product> product;
		public List<Territory> territory;
		public List<Home> home;
		/**
		 * Monthly is the only Serializable type in this wrapper, so these are the only elements
		 * here that Java serialization can write.
		 */
		public List<Monthly> monthly;
		
		public List<Customer> getCustomer() {
			return customer;
		}

		public void setCustomer(List<Customer> customer) {
			this.customer = customer;
		}

		public List<Channel> getChannel() {
			return channel;
		}

		public void setChannel(List<Channel> channel) {
			this.channel = channel;
		}

		public List<Product> getProduct() {
			return product;
		}

		public void setProduct(List<Product> product) {
			this.product = product;
		}

		public List<Territory> getTerritory() {
			return territory;
		}

		public void setTerritory(List<Territory> territory) {
			this.territory = territory;
		}

		public List<Home> getHome() {
			return home;
		}

		public void setHome(List<Home> home) {
			this.home = home;
		}
		
		public List<Monthly> getMonthly() {
			return monthly;
		}
		
		public void setMonthly(List<Monthly> monthly) {
			this.monthly = monthly;
		}
	}

	/**
	 * Per-channel row: order count, money total and Proportion, keyed by channelname.
	 */
	public class Channel {
		public String ordersum;
		public String channelname;
		/**
		 * Money totals are text; a null or non-numeric value makes Double.parseDouble throw, so
		 * guard before summing.
		 */
		public String total_money;
		/**
		 * The capitalised field name differs from its setter's parameter only by case, so the
		 * setter can assign it without this.; the same pattern repeats in Customer, Product and
		 * Territory.
		 */
		public String Proportion;

		public String getChannelname() {
			return channelname;
		}

		public String getOrdersum() {
			return ordersum;
		}

		public String getProportion() {
			return Proportion;
		}

		public String getTotal_money() {
			return total_money;
		}

		public void setChannelname(String channelname) {
			this.channelname = channelname;
		}

		public void setOrdersum(String ordersum) {
			this.ordersum = ordersum;
		}

		public void setProportion(String proportion) {
			Proportion = proportion;
		}

		public void setTotal_money(String total_money) {
			this.total_money = total_money;
		}
	}

	/**
	 * Same four-field shape as Channel, with company as the key.
	 */
	public class Customer {
		public String ordersum;
		public String company;
		public String total_money;
		public String Proportion;

		public String getCompany() {
			return company;
		}
		
		public String getOrdersum() {
			return ordersum;
		}

		public String getProportion() {
			return Proportion;
		}

		public String getTotal_money() {
			return total_money;
		}
		
		public void setCompany(String company) {
			this.company = company;
		}
		
		public void setOrdersum(String ordersum) {
			this.ordersum = ordersum;
		}

		public void setProportion(String proportion) {
			Proportion = proportion;
		}

		public void setTotal_money(String total_money) {
			this.total_money = total_money;
		}
	}

	/**
	 * Daily order summary keyed by day: price and count are each split into all, complete and
	 * uncomplete, plus the complete share. Nothing checks that complete plus uncomplete equals
	 * all.
	 */
	public class Home {
		public String all_order_price;
		public String complete_order_price;
		public String uncomplete_order_price;
		/**
		 * Stored as sent; no ratio is computed from the price or count fields here.
		 */
		public String complete_order_proportion;
		public String day;
		public String all_order_cnt;
		public String complete_order_cnt;
		public String uncomplete_order_cnt;
		
		public String getAll_order_price() {
			return all_order_price;
		}

		public String getComplete_order_price() {
			return complete_order_price;
		}

		public String getUncomplete_order_price() {
			return uncomplete_order_price;
		}

		public String getComplete_order_proportion() {
			return complete_order_proportion;
		}

		public String getDay() {
			return day;
		}

		public String getAll_order_cnt() {
			return all_order_cnt;
		}
		
		public String getComplete_order_cnt() {
			return complete_order_cnt;
		}

		public String getUncomplete_order_cnt() {
			return uncomplete_order_cnt;
		}

		public void setAll_order_price(String all_order_price) {
			this.all_order_price = all_order_price;
		}

		public void setComplete_order_price(String complete_order_price) {
			this.complete_order_price = complete_order_price;
		}

		public void setUncomplete_order_price(String uncomplete_order_price) {
			this.uncomplete_order_price = uncomplete_order_price;
		}
		
		public void setComplete_order_proportion(String complete_order_proportion) {
			this.complete_order_proportion = complete_order_proportion;
		}
		
		public void setDay(String day) {
			this.day = day;
		}

		public void setAll_order_cnt(String all_order_cnt) {
			this.all_order_cnt = all_order_cnt;
		}

		public void setComplete_order_cnt(String complete_order_cnt) {
			this.complete_order_cnt = complete_order_cnt;
		}

		public void setUncomplete_order_cnt(String uncomplete_order_cnt) {
			this.uncomplete_order_cnt = uncomplete_order_cnt;
		}
	}

	/**
	 * Same eight fields as Home, with month in place of day; being static, it can be created as
	 * new BEnterpriseBean.Monthly() with no outer instance.
	 */
	public static class Monthly implements Serializable {
		public String all_order_price;
		public String complete_order_price;
		public String uncomplete_order_price;
		public String complete_order_proportion;
		public String month;
		public String all_order_cnt;
		public String complete_order_cnt;
		public String uncomplete_order_cnt;
		
		public String getAll_order_price() {
			return all_order_price;
		}

		public String getComplete_order_price() {
			return complete_order_price;
		}

		public String getUncomplete_order_price() {
			return uncomplete_order_price;
		}

		public String getComplete_order_proportion() {
			return complete_order_proportion;
		}

		public String getMonth() {
			return month;
		}

		public String getAll_order_cnt() {
			return all_order_cnt;
		}
		
		public String getComplete_order_cnt() {
			return complete_order_cnt;
		}

		public String getUncomplete_order_cnt() {
			return uncomplete_order_cnt;
		}

		public void setAll_order_price(String all_order_price) {
			this.all_order_price = all_order_price;
		}

		public void setComplete_order_price(String complete_order_price) {
			this.complete_order_price = complete_order_price;
		}

		public void setUncomplete_order_price(String uncomplete_order_price) {
			this.uncomplete_order_price = uncomplete_order_price;
		}
		
		public void setComplete_order_proportion(String complete_order_proportion) {
			this.complete_order_proportion = complete_order_proportion;
		}
		
		public void setMonth(String month) {
			this.month = month;
		}

		public void setAll_order_cnt(String all_order_cnt) {
			this.all_order_cnt = all_order_cnt;
		}

		public void setComplete_order_cnt(String complete_order_cnt) {
			this.complete_order_cnt = complete_order_cnt;
		}

		public void setUncomplete_order_cnt(String uncomplete_order_cnt) {
			this.uncomplete_order_cnt = uncomplete_order_cnt;
		}
	}

	/**
	 * Per-product row; productsum and shop_name take the places of ordersum and the key field used
	 * by the other share reports.
	 */
	public class Product {
		public String productsum;
		public String shop_name;
		public String total_money;
		public String Proportion;
		public String getProductsum() {
			return productsum;
		}
		public String getProportion() {
			return Proportion;
		}
		public String getShop_name() {
			return shop_name;
		}
		public String getTotal_money() {
			return total_money;
		}
		public void setProductsum(String productsum) {
			this.productsum = productsum;
		}
		public void setProportion(String proportion) {
			Proportion = proportion;
		}
		public void setShop_name(String shop_name) {
			this.shop_name = shop_name;
		}
		public void setTotal_money(String total_money) {
			this.total_money = total_money;
		}
	}

	/**
	 * Per-region row; RegionName is capitalised like Proportion, so any code that reads or maps
	 * fields by name must match that case.
	 */
	public class Territory {
		public String ordersum;
		public String RegionName;
		public String total_money;
		public String Proportion;
		
		public String getOrdersum() {
			return ordersum;
		}
		
		public String getProportion() {
			return Proportion;
		}
		
		public String getRegionName() {
			return RegionName;
		}

		public String getTotal_money() {
			return total_money;
		}

		public void setOrdersum(String ordersum) {
			this.ordersum = ordersum;
		}

		public void setProportion(String proportion) {
			Proportion = proportion;
		}
		
		public void setRegionName(String regionName) {
			RegionName = regionName;
		}
		
		public void setTotal_money(String total_money) {
			this.total_money = total_money;
		}
	}
}
