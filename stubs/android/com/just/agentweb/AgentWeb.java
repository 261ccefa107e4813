// Stand-in for AgentWeb: the type only; the app stores one but calls nothing on it.
package com.just.agentweb;

public class AgentWeb {
}
