/*
 * Exercises MessageQueueProductorUtil against a real queue: messages built from arguments, from a
 * template key, or passed ready-made, and inputs that must push nothing. Each test takes off every
 * message it puts on, so none is left for a later receive.
 */
package com.lc.ibps.cloud.message.util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.mq.core.constants.ContentType;
import com.lc.ibps.cloud.mq.core.model.DefaultMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jms.core.JmsTemplate;

/**
 * Without the 2s timeout an empty queue would block receive forever instead of returning null.
 */
@SpringBootTest(properties = { "spring.jms.template.receive-timeout=2s", "spring.activemq.packages.trusted=com.lc.ibps,java.util,java.lang" })
class MessageQueueProductorUtilTest {
	private static final List<String> RECEIVERS = Arrays.asList("u1");

	@Autowired
	private JmsTemplate jmsTemplate;

	@Value("${ibps.message.queue}")
	private String queue;

	private DefaultMessage<?> receive() {
		return (DefaultMessage<?>) jmsTemplate.receiveAndConvert(queue);
	}

	@Test
	void sendPutsOneMessagePerTypeFromTheCurrentUser() {
		// The messages below are expected to name this user as sender; it is cleared right after
		// so later code on this thread has no current user.
		ContextUtil.setCurrentUser("7", "Tester");
		// Two types in one call should give two messages, read back in list order MAIL then SMS,
		// with "html" mapped to ContentType.HTML.
		MessageQueueProductorUtil.send(Arrays.asList("mail", "sms"), RECEIVERS, null, "subject", "body", "html");
		ContextUtil.setCurrentUser(null, null);
		for(String type : Arrays.asList("MAIL", "SMS")) {
			DefaultMessage<?> message = receive();
			assertThat(message.getMessageType()).isEqualTo(type);
			assertThat(message.getSenderId()).isEqualTo("7");
			assertThat(message.getSenderName()).isEqualTo("Tester");
			assertThat(message.getReceivers()).isEqualTo(RECEIVERS);
			assertThat(message.getTemplate().getSubject()).isEqualTo("subject");
			assertThat(message.getTemplate().getContent()).isEqualTo("body");
			assertThat(message.getTemplate().getContentType()).isEqualTo(ContentType.HTML);
		}
		// With no current user the sender is expected to fall back to "-1" and "System", and a
		// null content type gives PLAIN, as ContentType.get does for null.
		MessageQueueProductorUtil.send("inner", RECEIVERS, null, "subject", "body", null);
		DefaultMessage<?> message = receive();
		assertThat(message.getSenderId()).isEqualTo("-1");
		assertThat(message.getSenderName()).isEqualTo("System");
		assertThat(message.getTemplate().getContentType()).isEqualTo(ContentType.PLAIN);
	}

	@Test
	void sendByTemplateCarriesTheKeyAndVariables() {
		Map<String, Object> vars = Collections.singletonMap("name", "Li");
		// Mail goes first, so the first receive gets it; mail is expected as HTML and sms as
		// PLAIN, as ContentType.getByMessageType gives.
		MessageQueueProductorUtil.sendByTemplate("mail", RECEIVERS, null, "welcome", vars);
		MessageQueueProductorUtil.sendByTemplate("sms", RECEIVERS, null, "welcome", vars);
		DefaultMessage<?> mail = receive();
		assertThat(mail.getTemplate().getKey()).isEqualTo("welcome");
		assertThat(mail.getVariables()).isEqualTo(vars);
		assertThat(mail.getTemplate().getContentType()).isEqualTo(ContentType.HTML);
		assertThat(receive().getTemplate().getContentType()).isEqualTo(ContentType.PLAIN);
	}

	@Test
	void sendPushesAReadyMessage() {
		DefaultMessage<Object> message = new DefaultMessage<Object>();
		message.setMessageType("WECHAT");
		message.setReceivers(RECEIVERS);
		MessageQueueProductorUtil.send(message);
		DefaultMessage<?> received = receive();
		assertThat(received.getMessageType()).isEqualTo("WECHAT");
		assertThat(received.getReceivers()).isEqualTo(RECEIVERS);
	}

	@Test
	void guardsPushNothing() {
		// Blank type, empty receivers, blank content, blank template key and a null message should
		// each push nothing, while an unknown type throws.
		MessageQueueProductorUtil.send(" ", RECEIVERS, null, "subject", "body", null);
		MessageQueueProductorUtil.send("mail", Collections.emptyList(), null, "subject", "body", null);
		MessageQueueProductorUtil.send("mail", RECEIVERS, null, "subject", " ", null);
		MessageQueueProductorUtil.sendByTemplate("mail", RECEIVERS, null, " ", null);
		MessageQueueProductorUtil.send(null);
		assertThrows(IllegalArgumentException.class, () -> MessageQueueProductorUtil.send("fax", RECEIVERS, null, "subject", "body", null));
		// Null means nothing arrived within the 2s timeout, so none of the calls above pushed a
		// message.
		assertThat(receive()).isNull();
	}

}
