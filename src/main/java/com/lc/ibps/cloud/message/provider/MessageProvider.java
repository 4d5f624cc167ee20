/*
 * Exposes a POST endpoint at /message/send that sends one test message through the message queue.
 * The msgType parameter picks one of four private builders. Each builder fills in default
 * receivers and content when they are missing, wraps the content in a plain-text template keyed
 * "test" with a channel-specific subject, and pushes the message to the injected producer. Any
 * failure, including an unknown type, is returned as a bad-request result instead of being thrown
 * to the caller.
 */
package com.lc.ibps.cloud.message.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.mq.core.constants.ContentType;
import com.lc.ibps.cloud.mq.core.constants.MessageType;
import com.lc.ibps.cloud.mq.core.model.DefaultMessage;
import com.lc.ibps.cloud.mq.core.model.DefaultMessageTemplate;
import com.lc.ibps.cloud.mq.producer.api.IMessageQueueProducer;
import com.lc.ibps.cloud.provider.GenericProvider;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 消息中心-测试：通过消息队列发送各类测试消息
 */
@Api(tags={"消息中心-测试"}, value="消息中心-测试")
@RestController
@RequestMapping("/message")
public class MessageProvider extends GenericProvider {

	// Spring injects this producer. It is the only shared state, and each builder pushes its
	// finished message through it.
	@Resource
	private IMessageQueueProducer<DefaultMessage<?>> messageQueueProducer;

	@ApiOperation(value = "通过MQ发送", notes = "通过MQ发送")
	@RequestMapping(value = "send", method = RequestMethod.POST)
	public APIResult<Void> send(
			@ApiParam(name="msgType",value="消息类型",required=true)
			@RequestParam(name="msgType",required=true)String msgType,
			@ApiParam(name="receivers",value="接收人",required=false)
			@RequestParam(name="receivers",required=false)List<String> receivers,
			@ApiParam(name="receiverNames",value="接收人姓名",required=false)
			@RequestParam(name="receiverNames",required=false)List<String> receiverNames,
			@ApiParam(name="content",value="消息内容",required=false)
			@RequestParam(name="content",required=false)String content) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// The literal is the receiver of equalsIgnoreCase, so a null msgType matches no branch
			// and falls through to the exception. Matching ignores case, so "MAIL" and "mail" both
			// route to sendEmail.
			if("inner".equalsIgnoreCase(msgType)) {
				sendInner(receivers, receiverNames, content);
			} else if("mail".equalsIgnoreCase(msgType)) {
				sendEmail(receivers, content);
			} else if("sms".equalsIgnoreCase(msgType)) {
				sendSms(receivers, content);
			} else if("wechat".equalsIgnoreCase(msgType)) {
				sendWechat(receivers, content);
			} else {
				// This is thrown inside the try block, so the catch below turns it into a
				// bad-request result.
				throw new IllegalArgumentException("Unknown message type: " + msgType);
			}
			// This is reached only when the chosen builder returned without throwing, including
			// from push.
			result.setMessage("消息发送成功");
		} catch (Exception e) {
			// Every exception is reported as a bad request, whether it comes from the type check
			// or from building or pushing the message.
			this.setExceptionResult(result, StateEnum.BAD_REQUEST.getCode(), StateEnum.BAD_REQUEST.getText(), e);
		}
		return result;
	}
	
	private void sendInner(List<String> receivers, List<String> receiverNames, String content) {
		DefaultMessage<?> message = new DefaultMessage<Object>();
		message.setMessageType(MessageType.INNER.name());
		// The "-1" sender id matches the fallback that MessageQueueProductorUtil.getSender uses
		// when there is no current user.
		message.setSenderId("-1");
		message.setSenderName("系统用户");
		// Receivers and names are replaced together. Caller-supplied names are discarded when
		// receivers are empty, while names stay null if receivers are given without them.
		if(BeanUtils.isEmpty(receivers)) {
			receivers = new ArrayList<String>();
			receivers.add("1");
			receiverNames = new ArrayList<String>();
			receiverNames.add("管理员");
		}
		message.setReceivers(receivers);
		message.setReceiverNames(receiverNames);
		
		DefaultMessageTemplate template = new DefaultMessageTemplate();
		template.setContentType(ContentType.PLAIN);
		template.setKey("test");
		template.setName("测试");
		template.setSubject("内部消息测试");
		// Blank content is replaced by the fixed test text, so every builder always sends some
		// body.
		if(StringUtil.isBlank(content)) {
			content = "测试内容";
		}
		template.setContent(content);
		
		message.setTemplate(template);
		// The message is fully built before it is pushed, and nothing is changed afterwards.
		messageQueueProducer.push(message);
	}
	
    // Unlike sendInner, this sets no sender id, sender name or receiver names, and the names from
    // the request are never passed in.
    private void sendEmail(List<String> receivers, String content){
    	DefaultMessage<?> message = new DefaultMessage<Object>();
		message.setMessageType(MessageType.MAIL.name());
		if(BeanUtils.isEmpty(receivers)) {
			receivers = new ArrayList<String>();
			// With no receivers given, the mail goes to one fixed test address.
			receivers.add("tester@mail.example");
		}
		message.setReceivers(receivers);
		
		DefaultMessageTemplate template = new DefaultMessageTemplate();
		template.setContentType(ContentType.PLAIN);
		template.setKey("test");
		template.setName("测试");
		template.setSubject("邮件测试");
		if(StringUtil.isBlank(content)) {
			content = "测试内容";
		}
		template.setContent(content);
		
		message.setTemplate(template);
		messageQueueProducer.push(message);
    }

    // Same steps as sendEmail, with the SMS message type, a fixed test number as the default
    // receiver and its own subject.
    private void sendSms(List<String> receivers, String content){
    	DefaultMessage<?> message = new DefaultMessage<Object>();
		message.setMessageType(MessageType.SMS.name());
		if(BeanUtils.isEmpty(receivers)) {
			receivers = new ArrayList<String>();
			receivers.add("10000000000");
		}
		message.setReceivers(receivers);
		
		DefaultMessageTemplate template = new DefaultMessageTemplate();
		template.setContentType(ContentType.PLAIN);
		template.setKey("test");
		template.setName("测试");
		template.setSubject("短信消息测试");
		if(StringUtil.isBlank(content)) {
			content = "测试内容";
		}
		template.setContent(content);
		
		message.setTemplate(template);
		messageQueueProducer.push(message);
    }

    // Same steps as sendSms, with the WECHAT message type and a fixed test user id as the default
    // receiver.
    private void sendWechat(List<String> receivers, String content){
    	DefaultMessage<?> message = new DefaultMessage<Object>();
		message.setMessageType(MessageType.WECHAT.name());
		if(BeanUtils.isEmpty(receivers)) {
			receivers = new ArrayList<String>();
			receivers.add("test-wechat-user");
		}
		message.setReceivers(receivers);
		
		DefaultMessageTemplate template = new DefaultMessageTemplate();
		template.setContentType(ContentType.PLAIN);
		template.setKey("test");
		template.setName("测试");
		template.setSubject("微信消息测试");
		if(StringUtil.isBlank(content)) {
			content = "测试内容";
		}
		template.setContent(content);
		
		message.setTemplate(template);
		messageQueueProducer.push(message);
    }



}
