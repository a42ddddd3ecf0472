/*
 * Empty base type that marks subclasses as LiveEvent bus events.
 */
package livebus;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class Event implements LiveEvent {}
