// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ConnectionStatus: level passed with each state.
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTING,
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED
}
