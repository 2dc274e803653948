/*
 * Holds a parsed server reply for a customer list: three status strings, then a CallInfoDetails
 * wrapper with a total and a list of Customer records. Customer is the only type here with its own
 * equality, keyed on enterprise_id plus id, so it behaves predictably in hash-based collections.
 */
package com.garradex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <ul>
 * <li>文件名称 : BCustomerBean.java</li>
 * <li>功能说明 : Json格式转移成JavaBean的Java对象</li>
 * </ul>
 */
public class BCustomerBean {
	public String Success;
	public String ErrorCode;
	public String ErrorMsg;

	/**
	 * CallInfoDetails is a non-static inner class, so building one directly needs an enclosing
	 * instance, as in bean.new CallInfoDetails().
	 */
	public CallInfoDetails CallInfo;

	public CallInfoDetails getCallInfo() {
		return CallInfo;
	}

	public void setCallInfo(CallInfoDetails callInfo) {
		CallInfo = callInfo;
	}

	public class CallInfoDetails {
		/**
		 * The count is held as text and is never checked against lists.size(), so parse it before
		 * doing arithmetic.
		 */
		public String total;
		public List<Customer> lists;

		public List<Customer> getLists() {
			return lists;
		}

		public String getTotal() {
			return total;
		}

		public void setLists(List<Customer> lists) {
			this.lists = lists;
		}

		public void setTotal(String total) {
			this.total = total;
		}
	}

	public static class Customer implements Serializable {
		public String id;
		public String contact;
		public String company;
		public String enterprise_id;
		public String account;
		public String pwd;
		public String tel;
		public String is_del;
		public String channelname;// 渠道
		
		private static final long serialVersionUID = -5165394299360060527L;

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			else if (o == null)
				return false;
			else if (o != null && o instanceof Customer) {
				// Both id fields of this object must be non-null, so a Customer with a null id or
				// enterprise_id never equals another instance, even a copy of itself; only the
				// same reference passes.
				return enterprise_id != null && enterprise_id.equals(((Customer) o).getEnterprise_id()) &&
						id != null && id.equals(((Customer) o).getId());
			}
			return false;
		}

		public String getAccount() {
			return account;
		}

		public String getChannelname() {
			return channelname;
		}

		public String getCompany() {
			return company;
		}

		public String getContact() {
			return contact;
		}

		public String getEnterprise_id() {
			return enterprise_id;
		}

		public String getId() {
			return id;
		}

		public String getIs_del() {
			return is_del;
		}

		public String getPwd() {
			return pwd;
		}

		public String getTel() {
			return tel;
		}

		@Override
		public int hashCode() {
			// Hashing only enterprise_id keeps equal objects on equal hashes; customers with
			// enterprise_id "7" and id "1" or "2" share a hash but fail equals.
			return enterprise_id == null ? 0 : enterprise_id.hashCode();
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public void setChannelname(String channelname) {
			this.channelname = channelname;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public void setContact(String contact) {
			this.contact = contact;
		}

		public void setEnterprise_id(String enterprise_id) {
			this.enterprise_id = enterprise_id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIs_del(String is_del) {
			this.is_del = is_del;
		}

		public void setPwd(String pwd) {
			this.pwd = pwd;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}
	}
}
