/*
 * Groups the auto, custom and required registration prompt settings from the "prompt" object; any
 * absent part stays null.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Prompts {

	@Expose
	@SerializedName("auto_prompt")
	public AutoPrompt auto_prompt;

	@Expose
	@SerializedName("custom")
	public CustomPrompt custom_prompt;

	@Expose
	@SerializedName("required_registration_prompts")
	public RegistrationPrompt reg_prompt;

}
