/*
 * Puts messages on a JMS queue through Spring's JmsTemplate.
 */
package com.lc.ibps.cloud.mq.producer.jms;

import com.lc.ibps.cloud.mq.core.model.DefaultMessage;
import com.lc.ibps.cloud.mq.producer.api.IMessageQueueProducer;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.stereotype.Component;

/**
 * Sends each message as a JMS object message to the queue named by ibps.message.queue.
 */
@Component
public class JmsMessageQueueProducer implements IMessageQueueProducer<DefaultMessage<?>> {
	private final JmsTemplate jmsTemplate;
	private final String queue;

	/**
	 * The queue name comes from ibps.message.queue; with no such property and no default, the
	 * context fails to start.
	 */
	public JmsMessageQueueProducer(JmsTemplate jmsTemplate, @Value("${ibps.message.queue}") String queue) {
		this.jmsTemplate = jmsTemplate;
		this.queue = queue;
	}

	@Override
	public void push(DefaultMessage<?> message) {
		// Broker or conversion failures surface as an unchecked JmsException thrown to the caller.
		jmsTemplate.convertAndSend(queue, message);
	}

}
