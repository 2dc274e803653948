/*
 * Keeps one process-wide holder of month selections and of lists of homes, channels, customers,
 * products and territories. The single instance is built eagerly when the class loads, and the
 * private constructor blocks any other instance. Every getInstance call therefore returns the same
 * object, and all callers share its lists.
 */
package com.garradex.bean;

import java.util.ArrayList;
import java.util.List;

public class DeliverManager {
	private static final DeliverManager INSTANCE = new DeliverManager();
	//唯一月份
	private BEnterpriseBean.Monthly month;
	//默认无月份
	private List<BEnterpriseBean.Monthly> monthlys = new ArrayList<>();

	/**
	 * These lists are package-private, so other classes in com.garradex.bean can read or replace
	 * them without going through the setters.
	 */
	List<BEnterpriseBean.Home> homes = new ArrayList<>();
	List<BEnterpriseBean.Channel> channels = new ArrayList<>();
	List<BEnterpriseBean.Customer> customers = new ArrayList<>();
	List<BEnterpriseBean.Product> products = new ArrayList<>();
	List<BEnterpriseBean.Territory> territorys = new ArrayList<>();

	private DeliverManager() {

	}

	public static DeliverManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Getters return the live lists, so a caller that adds to one changes what every other caller
	 * sees.
	 */
	public List<BEnterpriseBean.Channel> getChannels() {
		return channels;
	}

	public List<BEnterpriseBean.Customer> getCustomers() {
		return customers;
	}

	public List<BEnterpriseBean.Home> getHomes() {
		return homes;
	}

	public BEnterpriseBean.Monthly getMonth() {
		return month;
	}

	public List<BEnterpriseBean.Monthly> getMonthlys() {
		return monthlys;
	}

	public List<BEnterpriseBean.Product> getProducts() {
		return products;
	}

	public List<BEnterpriseBean.Territory> getTerritorys() {
		return territorys;
	}

	/**
	 * Setters swap the reference, so a list fetched earlier stays with its caller and no longer
	 * reflects the manager; passing null makes the matching getter return null instead of an empty
	 * list.
	 */
	public void setChannels(List<BEnterpriseBean.Channel> channels) {
		this.channels = channels;
	}

	public void setCustomers(List<BEnterpriseBean.Customer> customers) {
		this.customers = customers;
	}

	public void setHomes(List<BEnterpriseBean.Home> homes) {
		this.homes = homes;
	}

	public void setMonth(BEnterpriseBean.Monthly month) {
		this.month = month;
	}

	public void setMonthlys(List<BEnterpriseBean.Monthly> monthlys) {
		this.monthlys = monthlys;
	}

	public void setProducts(List<BEnterpriseBean.Product> products) {
		this.products = products;
	}

	public void setTerritorys(List<BEnterpriseBean.Territory> territorys) {
		this.territorys = territorys;
	}
}
