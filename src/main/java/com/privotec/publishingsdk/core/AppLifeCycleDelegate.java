package com.privotec.publishingsdk.core;

/**
 * Base of the SDK's parts that follow the game's life cycle.
 */
public abstract class AppLifeCycleDelegate {
}
