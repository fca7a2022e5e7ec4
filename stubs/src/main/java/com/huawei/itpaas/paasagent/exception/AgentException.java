/*
 * Stand-in for the uniagent agentlib, not the real thing: it connects to no uniagent server and keeps
 * only what the uniagent adapter and its host call.
 */
package com.huawei.itpaas.paasagent.exception;

public class AgentException extends Exception {

    private static final long serialVersionUID = 1L;
}
