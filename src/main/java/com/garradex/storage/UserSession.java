/*
 * Keeps the logged-in account, password and person for the whole process in one eagerly created
 * instance. The values live only in memory, without synchronization, and are null until set.
 */
package com.garradex.storage;

import com.garradex.bean.UserLoginBean.Person;

public class UserSession {
	private boolean autoLogin = false;
	private String account;
	private String password;
	private static final UserSession instance = new UserSession();
	
	private UserSession(){
		autoLogin = false;
	}
	
	public static UserSession getInstance(){
		return instance;
	}
	
	public void setPerson(Person person) {
		this.person = person;
	}
	public void setAccount(String account) {
		this.account = account;
	}

	public Person getPerson() {
		return person;
	}



	public void setPassword(String password) {
		this.password = password;
	}



	public String getAccount() {
		return account;
	}



	public String getPassword() {
		return password;
	}

	private Person person;
}
