/*
 * Static helpers that build DefaultMessage objects and push them to the queue producer. The
 * overloads funnel into two methods. The ten-argument send checks its input and builds the message
 * and its template, then hands it to send(DefaultMessage), which looks up the producer bean on
 * every call. When no sender is given, it comes from the current user context. Invalid input is
 * logged as a warning and dropped without an exception.
 */
package com.lc.ibps.cloud.message.util;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.mq.core.constants.ContentType;
import com.lc.ibps.cloud.mq.core.constants.MessageType;
import com.lc.ibps.cloud.mq.core.model.DefaultMessage;
import com.lc.ibps.cloud.mq.core.model.DefaultMessageTemplate;
import com.lc.ibps.cloud.mq.producer.api.IMessageQueueProducer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageQueueProductorUtil {
	private static Logger LOGGER = LoggerFactory.getLogger(MessageQueueProductorUtil.class);

	/**
	 * The sender is the current user. Each type in msgTypes yields a separate message.
	 */
	public static void send(List<String> msgTypes, List<String> receivers, List<String> receiverNames, String subject, String content, String contentType) {
		send(getSender(), getSenderName(), msgTypes, receivers, receiverNames, subject, content, contentType);
	}
	
	/**
	 * This passes a null typeKey and null vars, so a blank content makes the ten-argument send
	 * drop the message.
	 */
	public static void send(String msgType, List<String> receivers, List<String> receiverNames, String subject, String content, String contentType) {
		send(getSender(), getSenderName(), msgType, receivers, receiverNames, subject, content, contentType, null, null);
	}
	
	public static void sendByTemplate(String msgType, List<String> receivers, List<String> receiverNames, String typeKey, Map<String, Object> vars) {
		sendByTemplate(getSender(), getSenderName(), msgType, receivers, receiverNames, typeKey, vars);
	}

	/**
	 * The same receivers and receiverNames list objects are handed to every message built in the
	 * loop.
	 */
	public static void send(String sender, String senderName, List<String> msgTypes, List<String> receivers, List<String> receiverNames, String subject, String content, String contentType) {
		if(BeanUtils.isEmpty(msgTypes)) {
			LOGGER.warn("Message type list is null.");
			return ;
		}
		for(String msgType : msgTypes) {
			send(sender, senderName, msgType, receivers, receiverNames, subject, content, contentType, null, null);
		}
	}
	
	/**
	 * The checks run in order: type, then receivers, then content. For example, null content with
	 * typeKey "leave" passes, but a blank content with a blank typeKey returns.
	 */
	public static void send(String sender, String senderName, String msgType, List<String> receivers, List<String> receiverNames, String subject, String content, String contentType, String typeKey, Map<String, Object> vars) {
		if(StringUtil.isBlank(msgType)) {
			LOGGER.warn("Message type is null.");
			return ;
		}
		if(BeanUtils.isEmpty(receivers)) {
			LOGGER.warn("Receiver list is null.");
			return ;
		}
		// template-based messages carry no inline content
		if(StringUtil.isBlank(content) && StringUtil.isBlank(typeKey)) {
			LOGGER.warn("Message content is null.");
			return ;
		}
		// Empty vars are replaced by a new map, so the message carries a map even when the caller
		// passes none.
		if(BeanUtils.isEmpty(vars)) {
			vars = new HashMap<String, Object>();
		}
		DefaultMessage<?> message = new DefaultMessage<Object>();
		message.setMessageType(MessageType.get(msgType).value());
		message.setSenderId(sender);
		message.setSenderName(senderName);
		message.setReceivers(receivers);
		message.setReceiverNames(receiverNames);
		message.setVariables(vars);
		
		DefaultMessageTemplate template = new DefaultMessageTemplate();
		// The template key is null on the inline-content paths and set on the template path.
		// Subject and content are both null when sendByTemplate calls in.
		template.setContentType(ContentType.get(contentType));
		template.setKey(typeKey);
		template.setSubject(subject);
		template.setContent(content);
		
		message.setTemplate(template);
		send(message);
    }

	public static void sendByTemplate(String sender, String senderName, String msgType, List<String> receivers, List<String> receiverNames, String typeKey, Map<String, Object> vars) {
		if(StringUtil.isBlank(typeKey)) {
			LOGGER.warn("Message template key is null.");
			return ;
		}
		// The content type comes from the message type, not from the caller. The non-blank typeKey
		// is what lets the null content pass the content check.
		send(sender, senderName, msgType, receivers, receiverNames, null, null, ContentType.getByMessageType(msgType).name(), typeKey, vars);
	}
	
	public static void send(DefaultMessage<?> message){
		if(null == message) {
			LOGGER.warn("Message object is null.");
			return ;
		}
		// The producer is fetched from the application context on every send and not cached. The
		// cast is unchecked.
		IMessageQueueProducer<DefaultMessage<?>> messageQueueProducer = (IMessageQueueProducer<DefaultMessage<?>>) AppUtil.getBean(IMessageQueueProducer.class);
		if(null == messageQueueProducer) {
			LOGGER.warn("No instane of com.lc.ibps.cloud.mq.producer.api.IMessageQueueProducer<DefaultMessage>.");
			return ;
		}
		messageQueueProducer.push(message);
    }

	/**
	 * This falls back to "-1" when the context has no user id; the id is read twice.
	 */
	private static String getSender() {
		if(StringUtil.isBlank(ContextUtil.getCurrentUserId())){
			return "-1";
		}
		return ContextUtil.getCurrentUserId();
	}

	/**
	 * This falls back to "System" when the current user has no full name.
	 */
	private static String getSenderName() {
		if(StringUtil.isBlank(ContextUtil.getCurrentUserFullName())){
			return "System";
		}
		return ContextUtil.getCurrentUserFullName();
	}

}
