/*
 * Holds the login reply: result flag and error text as strings, plus the logged-in person's ids,
 * account, channel and role in a nested class.
 */
package com.garradex.bean;

/**
 * Reply of UserLogin. JSON keys = field names.
 */
public class UserLoginBean {
	/**
	 * Success and ErrorCode are strings, so callers compare text, not numbers.
	 */
	public String Success;
	public String ErrorCode;
	public String ErrorMsg;
	public Person CallInfo;

	public static class Person {
		public String id;
		public String type;
		public String enterpriseId;
		public String channelId;
		public String account;
		public String channelName;
		public String roleName;

		public String getId() {
			return id;
		}

		public String getType() {
			return type;
		}

		public String getEnterpriseId() {
			return enterpriseId;
		}

		public String getChannelId() {
			return channelId;
		}

		public String getAccount() {
			return account;
		}

		public String getChannelName() {
			return channelName;
		}

		public String getRoleName() {
			return roleName;
		}
	}
}
