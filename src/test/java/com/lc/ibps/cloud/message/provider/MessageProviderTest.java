/*
 * Posts to /message/send through MockMvc and reads the resulting messages straight off the
 * configured queue, checking both the form parameters and the defaults used when they are absent.
 */
package com.lc.ibps.cloud.message.provider;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.lc.ibps.cloud.mq.core.model.DefaultMessage;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The 2s receive timeout keeps a missing message from blocking the test; ActiveMQ only
 * deserializes object messages whose classes come from the trusted packages listed.
 */
@SpringBootTest(properties = { "spring.jms.template.receive-timeout=2s", "spring.activemq.packages.trusted=com.lc.ibps,java.util,java.lang" })
@AutoConfigureMockMvc
class MessageProviderTest {

	@Autowired
	private MockMvc mockMvc;

	@Autowired
	private JmsTemplate jmsTemplate;

	@Value("${ibps.message.queue}")
	private String queue;

	@Test
	void sendPutsOneMessageOfEachTypeOnTheQueue() throws Exception {
		mockMvc.perform(post("/message/send").param("msgType", "SMS").param("receivers", "13800000000", "13900000000").param("content", "hello"))
				.andExpect(jsonPath("$.state").value(200))
				.andExpect(jsonPath("$.message").value("消息发送成功"));
		// Each request is expected to put one message on the queue, read back here before the next
		// request is made.
		DefaultMessage<?> sms = (DefaultMessage<?>) jmsTemplate.receiveAndConvert(queue);
		assertThat(sms.getMessageType()).isEqualTo("SMS");
		assertThat(sms.getReceivers()).containsExactly("13800000000", "13900000000");
		assertThat(sms.getTemplate().getSubject()).isEqualTo("短信消息测试");
		assertThat(sms.getTemplate().getContent()).isEqualTo("hello");

		// Only the type is given, in lower case; the message is expected with the type upper-cased
		// and a default receiver, receiver name, subject and content.
		mockMvc.perform(post("/message/send").param("msgType", "inner")).andExpect(jsonPath("$.state").value(200));
		DefaultMessage<?> inner = (DefaultMessage<?>) jmsTemplate.receiveAndConvert(queue);
		assertThat(inner.getMessageType()).isEqualTo("INNER");
		assertThat(inner.getReceivers()).containsExactly("1");
		assertThat(inner.getReceiverNames()).containsExactly("管理员");
		assertThat(inner.getTemplate().getSubject()).isEqualTo("内部消息测试");
		assertThat(inner.getTemplate().getContent()).isEqualTo("测试内容");
	}

}
