/*
 * Contract for pushing one message of type T onto a queue.
 */
package com.lc.ibps.cloud.mq.producer.api;

public interface IMessageQueueProducer<T> {

	void push(T message);

}
