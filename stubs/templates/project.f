# Stand-in for the register-management host application: its RTL project template.
# ${project.name}: ${project.description}
${top.name}
