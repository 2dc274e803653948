/*
 * Holds a version-check reply: envelope fields around a VersionCallinfo, which nests Aboutus and
 * then LX, each layer reached through public fields.
 */
package com.garradex.bean;

public class BVersionBean {

	public VersionCallinfo CallInfo;
	public String ErrorCode;
	public String Success;
	public String ErrorMsg;

	public class VersionCallinfo {

		public String debug;
		public String description;
		public String error_report;
		/**
		 * Unlike its sibling fields, about_us has no getter or setter, so it is read only as a
		 * public field and may be null.
		 */
		public Aboutus about_us;
		public String version;

		public String getDebug() {
			return debug;
		}

		public String getDescription() {
			return description;
		}

		public String getError_report() {
			return error_report;
		}

		public String getVersion() {
			return version;
		}

		public void setDebug(String debug) {
			this.debug = debug;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setError_report(String error_report) {
			this.error_report = error_report;
		}

		public void setVersion(String version) {
			this.version = version;
		}

	}

	public class Aboutus {

		/**
		 * Identifiers are kept as written, including non-ASCII ones; renaming any of them changes
		 * the field names that reflection reports.
		 */
		public LX 联系方式;

	}

	public class LX {

		public String QQ;
		public String 邮箱;
		public String 电话;
		public String email;

	}
}
