/*
 * Checks that /message/send answers with a bad-request result carrying the cause when no JMS
 * broker can be reached.
 */
package com.lc.ibps.cloud.message.provider;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * With create=false the ActiveMQ vm transport does not start an embedded broker, so connecting to
 * "missing" fails.
 */
@SpringBootTest(properties = "spring.activemq.broker-url=vm://missing?create=false")
@AutoConfigureMockMvc
class MessageProviderBrokerMissingTest {

	@Autowired
	private MockMvc mockMvc;

	@Test
	void sendAnswersBadRequestWithTheCause() throws Exception {
		// The cause is expected to name the broker "missing" from the connection error.
		mockMvc.perform(post("/message/send").param("msgType", "mail"))
				.andExpect(jsonPath("$.state").value(400))
				.andExpect(jsonPath("$.message").value("请求错误"))
				.andExpect(jsonPath("$.cause").value(containsString("missing")));
	}

}
