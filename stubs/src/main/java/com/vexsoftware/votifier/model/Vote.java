// Stand-in for NuVotifier (com.vexsoftware.votifier.model.Vote): only the members MPCore calls.
package com.vexsoftware.votifier.model;

/**
 * One vote as a voting site reports it.
 */
public class Vote {

	private final String serviceName;
	private final String username;
	private final String address;

	public Vote(String serviceName, String username, String address) {
		this.serviceName = serviceName;
		this.username = username;
		this.address = address;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getUsername() {
		return username;
	}

	public String getAddress() {
		return address;
	}
}
